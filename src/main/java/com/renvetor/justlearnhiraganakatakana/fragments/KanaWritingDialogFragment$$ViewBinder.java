/*
 * Wires KanaWritingDialogFragment to its layout. bind stores the writing pad, the previous and
 * next image buttons and the pad's frame in the fragment's fields, and attaches debounced click
 * listeners for previous, next, replay and clear that forward to the fragment's handlers. Previous
 * and next are both stored and clickable, while replay and clear are only clickable. unbind nulls
 * the four stored fields.
 */
package com.renvetor.justlearnhiraganakatakana.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renvetor.justlearnhiraganakatakana.R;
import com.renvetor.justlearnhiraganakatakana.views.WritingPadView;

/**
 * ButterKnife view binder for {@link KanaWritingDialogFragment}.
 */
public class KanaWritingDialogFragment$$ViewBinder<T extends KanaWritingDialogFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.writing_pad_view, "field 'writingPadView'");
        target.writingPadView = (WritingPadView) finder.castView(view, R.id.writing_pad_view, "field 'writingPadView'");
        // One lookup serves both the field and the listener, so the description names both for the
        // error raised when the id is missing.
        view = finder.findRequiredView(source, R.id.previous_button, "field 'previousButton' and method 'onPreviousButtonClicked'");
        target.previousButton = (ImageButton)finder.castView(view, R.id.previous_button, "field 'previousButton'");
        // Debouncing keeps a rapid double tap from stepping the GIF index twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPreviousButtonClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.next_button, "field 'nextButton' and method 'onNextButtonClicked'");
        target.nextButton = (ImageButton)finder.castView(view, R.id.next_button, "field 'nextButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNextButtonClicked();
            }
        });
        // This is the frame around the pad, which the fragment's onStart measures to size the pad.
        view = finder.findRequiredView(source, R.id.writing_pad_block, "field 'writingPadBlock'");
        target.writingPadBlock = (FrameLayout) finder.castView(view, R.id.writing_pad_block, "field 'writingPadBlock'");
        // Replay and clear need no field because the fragment never touches these buttons
        // directly.
        view = finder.findRequiredView(source, R.id.replay_button, "method 'onReplayButtonClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onReplayButtonClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.clear_button, "method 'onClearButtonClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClearButtonClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The listeners stay attached to the views; only the fragment's references are dropped.
        target.writingPadView = null;
        target.previousButton = null;
        target.nextButton = null;
        target.writingPadBlock = null;
    }
}
