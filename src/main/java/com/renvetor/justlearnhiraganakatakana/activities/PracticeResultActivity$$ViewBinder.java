/*
 * Wires the practice result layout to PracticeResultActivity for ButterKnife. bind finds each
 * required view by id in source, casts five of them into the activity's text view fields, and
 * attaches debounced click listeners that forward the retry, back and details buttons to the
 * matching activity methods. unbind clears only the five text view fields, since the buttons have
 * no fields and keep their listeners. bind has to run before any of these fields is read, and the
 * activity calls it right after setContentView.
 */
package com.renvetor.justlearnhiraganakatakana.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.renvetor.justlearnhiraganakatakana.R;

public class PracticeResultActivity$$ViewBinder<T extends PracticeResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field in the error ButterKnife reports when the id is not
    // found in the layout, so a removed view fails at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.practice_result_summary_text_view, "field 'summaryTextView'");
    target.summaryTextView = finder.castView(view, R.id.practice_result_summary_text_view, "field 'summaryTextView'");
    view = finder.findRequiredView(source, R.id.practice_result_percentage_text_view, "field 'percentageTextView'");
    target.percentageTextView = finder.castView(view, R.id.practice_result_percentage_text_view, "field 'percentageTextView'");
    view = finder.findRequiredView(source, R.id.practice_result_tick_text_view, "field 'tickTextView'");
    target.tickTextView = finder.castView(view, R.id.practice_result_tick_text_view, "field 'tickTextView'");
    view = finder.findRequiredView(source, R.id.practice_result_cross_text_view, "field 'crossTextView'");
    target.crossTextView = finder.castView(view, R.id.practice_result_cross_text_view, "field 'crossTextView'");
    view = finder.findRequiredView(source, R.id.practice_result_congratulation_text_view, "field 'congratulationTextView'");
    target.congratulationTextView = finder.castView(view, R.id.practice_result_congratulation_text_view, "field 'congratulationTextView'");
    view = finder.findRequiredView(source, R.id.retry_button, "method 'onRetryButtonClicked'");
    // DebouncingOnClickListener suppresses a second click that arrives in quick succession, so a
    // double tap does not run a handler twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onRetryButtonClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.back_button, "method 'onBackButtonClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onBackButtonClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.details_button, "method 'onDetailsButtonClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onDetailsButtonClicked();
      }
    });
  }

  /**
   * Dropping the view references lets the views be released even though the activity object stays
   * alive.
   */
  @Override public void unbind(T target) {
    target.summaryTextView = null;
    target.percentageTextView = null;
    target.tickTextView = null;
    target.crossTextView = null;
    target.congratulationTextView = null;
  }
}
