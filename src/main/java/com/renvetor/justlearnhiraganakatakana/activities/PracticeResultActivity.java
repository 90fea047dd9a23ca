/*
 * Shows the score of a finished practice round, reading everything from the shared
 * KanaPrefs.practiceState. onCreate binds the views, takes a session id from the state's flags,
 * fills the congratulation, summary, percentage and right/wrong counts, and then logs a FINISH
 * analytics event. The details button builds two HTML columns, labels on the left and values on
 * the right, that stay aligned because each side emits the same number of line breaks, and shows
 * them in a dialog. Retry logs a RETRY event and starts a new round before leaving; back only
 * leaves.
 */
package com.renvetor.justlearnhiraganakatakana.activities;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvetor.common.analytics.AnalyticsTracker;
import com.renvetor.common.util.ColorUtil;
import com.renvetor.justlearnhiraganakatakana.KanaPrefs;
import com.renvetor.justlearnhiraganakatakana.R;
import com.renvetor.justlearnhiraganakatakana.kana.Kana;

public class PracticeResultActivity extends AppCompatActivity{

    @Bind(R.id.practice_result_summary_text_view) TextView summaryTextView;
    @Bind(R.id.practice_result_percentage_text_view) TextView percentageTextView;
    @Bind(R.id.practice_result_tick_text_view) TextView tickTextView;
    @Bind(R.id.practice_result_cross_text_view) TextView crossTextView;
    @Bind(R.id.practice_result_congratulation_text_view) TextView congratulationTextView;

    /**
     * Set once in onCreate and reused by the FINISH and RETRY events, so both events carry the
     * same id.
     */
    String sessionId;

    @OnClick(R.id.retry_button) public void onRetryButtonClicked() {
        // Direction 2 is tracked as kana-to-romaji; every other value is tracked as
        // romaji-to-kana.
        AnalyticsTracker.track(
                KanaPrefs.practiceState.wrongRound == 2 ?
                        "PRACTICE_KANA_TO_ROMAJI" : (
                        "PRACTICE_ROMAJI_TO_KANA"
                ),
                "RETRY",
                sessionId,
                KanaPrefs.practiceState.percent
        );

        // Runs after tracking so the RETRY event still reports this session's percent.
        KanaPrefs.practiceState.startRound();
        // Leaves this screen through the normal back path. The round has already been restarted in
        // the shared state.
        onBackPressed();
    }

    @OnClick(R.id.back_button) public void onBackButtonClicked() {
        onBackPressed();
    }

    @OnClick(R.id.details_button) public void onDetailsButtonClicked() {

        StringBuilder leftStringBuilder = new StringBuilder();
        StringBuilder rightStringBuilder = new StringBuilder();

        // The whole right column is bold. The matching closing tag is appended after the per-kana
        // loop.
        rightStringBuilder.append("<b>");

        leftStringBuilder.append(getString(R.string.label_kana_dialog_correct_guesses));
        leftStringBuilder.append("<br>");
        leftStringBuilder.append(getString(R.string.label_kana_dialog_incorrect_guesses));
        leftStringBuilder.append("<br>");
        leftStringBuilder.append(getString(R.string.label_kana_dialog_overall_performance));
        leftStringBuilder.append("<br>");
        leftStringBuilder.append("<br>");
        leftStringBuilder.append(getString(R.string.label_kana_dialog_individual_performance));
        leftStringBuilder.append("<br>");

        rightStringBuilder.append(KanaPrefs.practiceState.right);
        rightStringBuilder.append("<br>");
        rightStringBuilder.append(KanaPrefs.practiceState.wrong);
        rightStringBuilder.append("<br>");
        rightStringBuilder.append(KanaPrefs.practiceState.percent);
        rightStringBuilder.append("%<br>");
        // The blank line and the single space fill the rows opposite the left column's blank line
        // and its individual-performance heading. Both columns then have five lines, so the
        // per-kana rows start on the same line on each side.
        rightStringBuilder.append("<br>");
        rightStringBuilder.append(" ");
        rightStringBuilder.append("<br>");

        // Row i reads results and allItems at the same index, so allItems must hold at least as
        // many entries as results.
        for (int i = 0; i < KanaPrefs.practiceState.results.size(); i++) {
            String color;

            // Example: 100 or more gets md_green_600, 80 gets md_green_300, 60 gets md_yellow_900,
            // 30 gets md_red_300, and anything below 25, including negatives, gets md_red_600.
            int percentage = KanaPrefs.practiceState.valueAt(KanaPrefs.practiceState.results, i);
            if (percentage >= 100) {
                color = ColorUtil.toHex(ContextCompat.getColor(this, R.color.md_green_600));
            } else if (percentage >= 75) {
                color = ColorUtil.toHex(ContextCompat.getColor(this, R.color.md_green_300));
            } else if (percentage >= 50) {
                color = ColorUtil.toHex(ContextCompat.getColor(this, R.color.md_yellow_900));
            } else if (percentage >= 25) {
                color = ColorUtil.toHex(ContextCompat.getColor(this, R.color.md_red_300));
            } else {
                color = ColorUtil.toHex(ContextCompat.getColor(this, R.color.md_red_600));
            }

            // An index below 1000 selects the hiragana of that entry. An index of 1000 or more
            // selects the katakana of entry index % 1000, so 1005 shows Kana.entries[5].katakana.
            // The romaji lookup uses index % 1000 in both cases, which leaves indexes below 1000
            // unchanged.
            int kanaIndex = KanaPrefs.practiceState.valueAt(KanaPrefs.practiceState.allItems, i);
            String kanaCharacter = kanaIndex < 1000 ? Kana.entries[kanaIndex].hiragana : Kana.entries[kanaIndex % 1000].katakana;

            leftStringBuilder.append("<font color=\"#");
            leftStringBuilder.append(color);
            leftStringBuilder.append("\">");
            leftStringBuilder.append(kanaCharacter);
            leftStringBuilder.append('/');
            leftStringBuilder.append(Kana.entries[kanaIndex % 1000].romaji);
            leftStringBuilder.append("</font>");
            leftStringBuilder.append("<br>");

            rightStringBuilder.append("<font color=\"#");
            rightStringBuilder.append(color);
            rightStringBuilder.append("\">");
            // This is the same value as percentage, printed in the same colour as the kana on the
            // left.
            rightStringBuilder.append(KanaPrefs.practiceState.valueAt(KanaPrefs.practiceState.results, i));
            rightStringBuilder.append("%");
            rightStringBuilder.append("</font>");
            rightStringBuilder.append("<br>");
        }

        rightStringBuilder.append("</b>");

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        View view = getLayoutInflater().inflate(R.layout.dialog_practice_result_details, null);
        ((TextView) view.findViewById(R.id.left_text_view)).setText(Html.fromHtml(leftStringBuilder.toString()));
        ((TextView) view.findViewById(R.id.right_text_view)).setText(Html.fromHtml(rightStringBuilder.toString()));
        // The OK button has a null listener, so it only dismisses the dialog.
        builder.setTitle(R.string.label_kana_dialog_title)
                .setView(view)
                .setPositiveButton(android.R.string.ok, null)
                .create()
                .show();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_result);
        ButterKnife.bind(this);

        // Taken before logResult runs, because the FINISH event needs it.
        sessionId = KanaPrefs.practiceState.flagsString();

        populateViews();
        logResult();
    }

    private void populateViews() {
        // build congratulation message
        String congratulation;
        // Example: 100 gets the perfect message, 80 gets good job, and 60 gets done. A value above
        // 100 would fail the equality test and fall to good job.
        if (KanaPrefs.practiceState.percent == 100) {
            congratulation = getResources().getString(R.string.message_perfect);
        } else if (KanaPrefs.practiceState.percent >= 75) {
            congratulation = getResources().getString(R.string.message_good_job);
        } else {
            congratulation = getResources().getString(R.string.message_done);
        }
        congratulationTextView.setText(congratulation);

        // build summary message
        String practType;
        // mode is the practice table tab: 0 is hiragana, 1 is katakana, and any other value
        // is both.
        if (KanaPrefs.practiceState.mode == 0) {
            practType = getResources().getString(R.string.message_hiragana);
        } else if (KanaPrefs.practiceState.mode == 1) {
            practType = getResources().getString(R.string.message_katakana);
        } else {
            practType = getResources().getString(R.string.message_hiragana_and_katakana);
        }
        // The item count is allItems.size(), which is every kana in the round and not only the
        // ones answered correctly.
        String summary = getResources().getString(R.string.message_result_summary,
                KanaPrefs.practiceState.allItems.size(),
                practType);
        summaryTextView.setText(summary);

        // build performance message
        percentageTextView.setText(KanaPrefs.practiceState.percent + "%");
        tickTextView.setText(String.valueOf(KanaPrefs.practiceState.right) + " \u2714");
        crossTextView.setText(String.valueOf(KanaPrefs.practiceState.wrong) + " \u2718");
    }

    /**
     * Uses the same category choice as the retry handler, with the action FINISH and the round's
     * percent as the value.
     */
    private void logResult() {
        AnalyticsTracker.track(
                KanaPrefs.practiceState.wrongRound == 2 ?
                        "PRACTICE_KANA_TO_ROMAJI" : (
                        "PRACTICE_ROMAJI_TO_KANA"
                ),
                "FINISH",
                sessionId,
                KanaPrefs.practiceState.percent
        );
    }
}
