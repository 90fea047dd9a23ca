/*
 * Wires KanaDialogFragment to its inflated layout. bind looks up six required text views by id,
 * stores them in the fragment's package-visible fields, and attaches debounced click listeners
 * that forward the play and write buttons to the fragment's handlers. unbind clears only the
 * text-view fields, because the buttons are never stored.
 */
package com.renvetor.justlearnhiraganakatakana.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renvetor.justlearnhiraganakatakana.R;

/**
 * ButterKnife view binder for {@link KanaDialogFragment}.
 */
public class KanaDialogFragment$$ViewBinder<T extends KanaDialogFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is absent from source, and the quoted description only
        // names the field in that error message; castView then casts the view to the field's type.
        view = finder.findRequiredView(source, R.id.big_kana_text_view, "field 'bigKanaTextView'");
        target.bigKanaTextView = finder.castView(view, R.id.big_kana_text_view, "field 'bigKanaTextView'");
        view = finder.findRequiredView(source, R.id.hiragana_text_view, "field 'hiraganaTextView'");
        target.hiraganaTextView = finder.castView(view, R.id.hiragana_text_view, "field 'hiraganaTextView'");
        view = finder.findRequiredView(source, R.id.katakana_text_view, "field 'katakanaTextView'");
        target.katakanaTextView = finder.castView(view, R.id.katakana_text_view, "field 'katakanaTextView'");
        view = finder.findRequiredView(source, R.id.romaji_text_view, "field 'romajiTextView'");
        target.romajiTextView = finder.castView(view, R.id.romaji_text_view, "field 'romajiTextView'");
        view = finder.findRequiredView(source, R.id.hiragana_origin_text_view, "field 'hiraganaOriginTextView'");
        target.hiraganaOriginTextView = finder.castView(view, R.id.hiragana_origin_text_view, "field 'hiraganaOriginTextView'");
        view = finder.findRequiredView(source, R.id.katakana_origin_text_view, "field 'katakanaOriginTextView'");
        target.katakanaOriginTextView = finder.castView(view, R.id.katakana_origin_text_view, "field 'katakanaOriginTextView'");
        // The buttons are looked up only to attach listeners, so no field keeps them.
        view = finder.findRequiredView(source, R.id.play_button, "method 'onPlayButtonClicked'");
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not run
        // the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPlayButtonClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.write_button, "method 'onWriteButtonClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWriteButtonClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the fragment's references to views of a torn-down layout; the
        // click listeners stay on the views themselves.
        target.bigKanaTextView = null;
        target.hiraganaTextView = null;
        target.katakanaTextView = null;
        target.romajiTextView = null;
        target.hiraganaOriginTextView = null;
        target.katakanaOriginTextView = null;
    }
}
