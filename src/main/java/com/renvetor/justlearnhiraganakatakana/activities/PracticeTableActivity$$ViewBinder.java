/*
 * Extends StudyTableActivity's generated binder for PracticeTableActivity. bind lets the parent
 * bind its own views first, then looks up the toolbar, pager, tab layout and row-selection
 * spinner, and routes the spinner's item selection to onSelectionSpinnerChanged with the chosen
 * position. unbind clears the parent's fields first and then these four.
 */
package com.renvetor.justlearnhiraganakatakana.activities;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.renvetor.justlearnhiraganakatakana.R;

public class PracticeTableActivity$$ViewBinder<T extends PracticeTableActivity> extends StudyTableActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent fields are bound with the same finder and source before this class adds its own.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.kana_row_selection_spinner, "field 'kanaGroupSelectionSpinner' and method 'onSelectionSpinnerChanged'");
    target.kanaGroupSelectionSpinner = finder.castView(view, R.id.kana_row_selection_spinner, "field 'kanaGroupSelectionSpinner'");
    ((AdapterView<?>) view).setOnItemSelectedListener(
      new AdapterView.OnItemSelectedListener() {
      // Only the position is forwarded; the parent, the selected view and the row id are dropped.
      @Override public void onItemSelected(
        AdapterView<?> parent,
        View selectedView,
        int position,
        long id
      ) {
        target.onSelectionSpinnerChanged(
          position
        );
      }
      // Clearing the selection is ignored, so the activity only hears about a position that was
      // actually picked.
      @Override  public void onNothingSelected(
        AdapterView<?> parent
      ) {
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.toolbar = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.kanaGroupSelectionSpinner = null;
  }
}
