/*
 * Wires MainMenuActivity to its layout with ButterKnife. bind stores the toolbar view in the
 * target and gives the three menu buttons debounced click listeners that call the matching target
 * methods. unbind clears only the toolbar field, because the listeners are kept on the views
 * rather than in target fields.
 */
package com.renvetor.justlearnhiraganakatakana.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.renvetor.justlearnhiraganakatakana.R;

public class MainMenuActivity$$ViewBinder<T extends MainMenuActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks this id, and the quoted text names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.menu_study_button, "method 'onButtonMenuStudyClicked'");
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onButtonMenuStudyClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.menu_practice_button, "method 'onButtonMenuPracticeClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onButtonMenuPracticeClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.menu_settings_button, "method 'onButtonMenuSettingsClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onButtonMenuSettingsClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
  }
}
