/*
 * Connects PracticeActivity to its layout. bind looks up five text views, the button block and the
 * four answer buttons, and stores them in the target's fields. It gives each answer button a
 * debounced listener that passes the tapped Button to onChoiceButtonClicked. The same buttons are
 * also collected in order into choiceButtons, which the activity indexes 0 to 3. unbind nulls
 * every field that bind set.
 */
package com.renvetor.justlearnhiraganakatakana.activities;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.renvetor.justlearnhiraganakatakana.R;

public class PracticeActivity$$ViewBinder<T extends PracticeActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if the layout lacks the id, and the quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.practice_question_text_view, "field 'practiceQuestionTextView'");
    target.practiceQuestionTextView = finder.castView(view, R.id.practice_question_text_view, "field 'practiceQuestionTextView'");
    view = finder.findRequiredView(source, R.id.practice_tick_text_view, "field 'tickTextView'");
    target.tickTextView = finder.castView(view, R.id.practice_tick_text_view, "field 'tickTextView'");
    view = finder.findRequiredView(source, R.id.practice_cross_text_view, "field 'crossTextView'");
    target.crossTextView = finder.castView(view, R.id.practice_cross_text_view, "field 'crossTextView'");
    view = finder.findRequiredView(source, R.id.practice_progress_text_view, "field 'progressTextView'");
    target.progressTextView = finder.castView(view, R.id.practice_progress_text_view, "field 'progressTextView'");
    view = finder.findRequiredView(source, R.id.practice_feedback_text_view, "field 'feedbackTextView'");
    target.feedbackTextView = finder.castView(view, R.id.practice_feedback_text_view, "field 'feedbackTextView'");
    view = finder.findRequiredView(source, R.id.outer_button_table_block, "field 'outerButtonTableBlock'");
    target.outerButtonTableBlock = finder.castView(view, R.id.outer_button_table_block, "field 'outerButtonTableBlock'");
    // All four buttons share one handler. The clicked view is cast to Button before the call, so
    // the handler can read the button's tag.
    view = finder.findRequiredView(source, R.id.practice_choice_1_button, "method 'onChoiceButtonClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        // castParam checks that the clicked view is a Button, and names the doClick and
        // onChoiceButtonClicked parameter positions if the cast fails.
        target.onChoiceButtonClicked(finder.<Button>castParam(clickedView, "doClick", 0, "onChoiceButtonClicked", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.practice_choice_2_button, "method 'onChoiceButtonClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onChoiceButtonClicked(finder.<Button>castParam(clickedView, "doClick", 0, "onChoiceButtonClicked", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.practice_choice_3_button, "method 'onChoiceButtonClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onChoiceButtonClicked(finder.<Button>castParam(clickedView, "doClick", 0, "onChoiceButtonClicked", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.practice_choice_4_button, "method 'onChoiceButtonClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onChoiceButtonClicked(finder.<Button>castParam(clickedView, "doClick", 0, "onChoiceButtonClicked", 0));
      }
    });
    // The order matters: indexes 0 to 3 match choice buttons 1 to 4, and the activity's shuffle
    // and sizing code index them that way.
    target.choiceButtons = Finder.arrayOf(
        finder.<Button>findRequiredView(source, R.id.practice_choice_1_button, "field 'choiceButtons'"), 
        finder.<Button>findRequiredView(source, R.id.practice_choice_2_button, "field 'choiceButtons'"), 
        finder.<Button>findRequiredView(source, R.id.practice_choice_3_button, "field 'choiceButtons'"), 
        finder.<Button>findRequiredView(source, R.id.practice_choice_4_button, "field 'choiceButtons'")
    );
  }

  /**
   * Only fields are cleared here; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.practiceQuestionTextView = null;
    target.tickTextView = null;
    target.crossTextView = null;
    target.progressTextView = null;
    target.feedbackTextView = null;
    target.outerButtonTableBlock = null;
    target.choiceButtons = null;
  }
}
