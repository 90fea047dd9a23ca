/*
 * Hooks PracticeModeActivity's two mode buttons to OnButtonClicked with debounced listeners. The
 * clicked view is passed on so the handler can tell the buttons apart by id. No fields are bound,
 * so unbind has nothing to clear.
 */
package com.renvetor.justlearnhiraganakatakana.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.renvetor.justlearnhiraganakatakana.R;

public class PracticeModeActivity$$ViewBinder<T extends PracticeModeActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.romaji_to_kana_mode_button, "method 'OnButtonClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        // The View is passed without a cast, since the handler takes a plain View.
        target.OnButtonClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.kana_to_romaji_mode_button, "method 'OnButtonClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.OnButtonClicked(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
