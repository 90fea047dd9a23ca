/*
 * Tests the practice session from choosing a direction to the results screen. practise() fills
 * KanaPrefs.rowChecked and practiceState.mode, taps a direction on PracticeModeActivity, and
 * builds PracticeActivity from the intent that screen started. The tests read the shared
 * KanaPrefs.practiceState for the current item, the item list and the ready flag. The results
 * screen is built the same way from the session's started intent. Retry and back are checked by
 * restarting and resuming the stopped session.
 */
package com.renvetor.justlearnhiraganakatakana.activities;

import static com.renvetor.justlearnhiraganakatakana.Ui.alert;
import static com.renvetor.justlearnhiraganakatakana.Ui.tap;
import static com.renvetor.justlearnhiraganakatakana.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;
import android.widget.TextView;

import com.renvetor.justlearnhiraganakatakana.KanaPrefs;
import com.renvetor.justlearnhiraganakatakana.R;
import com.renvetor.justlearnhiraganakatakana.Start;
import com.renvetor.justlearnhiraganakatakana.kana.Kana;
import com.renvetor.justlearnhiraganakatakana.kana.Quiz;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

    /** Checks the given rows, picks the script tab and the direction as a person would, and starts the session. */
    static ActivityController<PracticeActivity> practise(int tab, int modeButton, int... rows) {
        // A new 27-entry array replaces any rows left by earlier code, and only the listed rows
        // are checked.
        KanaPrefs.rowChecked = new boolean[27];
        for (int row : rows) KanaPrefs.rowChecked[row] = true;
        // mode holds the index of the tab the rows were picked on.
        KanaPrefs.practiceState.mode = tab;
        PracticeModeActivity modes = Robolectric.buildActivity(PracticeModeActivity.class).setup().get();
        tap(modes.findViewById(modeButton));
        // Tapping a direction finishes the mode screen, and the session is built from the intent
        // that screen started, so it gets the same extras a real start would.
        assertTrue(modes.isFinishing());
        return Robolectric.buildActivity(PracticeActivity.class, next(modes)).setup();
    }

    static Intent next(Activity activity) {
        // Each call removes the intent it returns, so successive calls walk the started activities
        // in order and return null when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    static Button choice(PracticeActivity activity, boolean right) {
        for (Button button : activity.choiceButtons) {
            // Each choice button's tag holds an item id, and the button whose tag equals the
            // current item is the right answer; with right false, the first other button is
            // returned, and null comes back when none matches.
            if (((int) button.getTag() == KanaPrefs.practiceState.current) == right) return button;
        }
        return null;
    }

    @Test
    public void theModeSetsTheDirectionAndBuildsTheItemsOfTheCheckedRows() {
        PracticeActivity session = practise(2, R.id.kana_to_romaji_mode_button, 0, 16).get();
        // Tab 2 with rows 0 and 16 is expected to give a wrongRound of 2 and 16 items, and
        // progress starts at 0/16.
        assertEquals(2, KanaPrefs.practiceState.wrongRound);
        assertEquals(16, KanaPrefs.practiceState.allItems.size());
        assertTrue(KanaPrefs.practiceState.ready);
        assertEquals("0/16", text(session.progressTextView));
        int current = KanaPrefs.practiceState.current;
        // Ids below 1000 show entries[id].hiragana, and 1000 or above show the katakana of
        // entries[id % 1000], so 1003 shows entries[3].katakana.
        assertEquals(current < 1000 ? Kana.entries[current].hiragana
                : Kana.entries[current % 1000].katakana,
                text(session.practiceQuestionTextView));
    }

    @Test
    public void answersAreCountedWithFeedbackAndSoundsOnlyWhenSwitchedOn() {
        PracticeActivity session = practise(0, R.id.romaji_to_kana_mode_button, 0).get();
        int current = KanaPrefs.practiceState.current;
        // In romaji-to-kana mode on tab 0, the question shows the romaji, and one of the choices
        // shows its hiragana.
        assertEquals(Kana.entries[current].romaji, text(session.practiceQuestionTextView));
        List<String> shown = new ArrayList<>();
        for (Button button : session.choiceButtons) shown.add(text(button));
        assertTrue(shown.contains(Kana.entries[current].hiragana));
        // The list is read once and checked again after later taps, so it must be the list that
        // the shadow keeps adding to.
        List<?> played = ReflectionHelpers.getField(shadowOf(session.soundPool), "playedSounds");

        // A wrong answer keeps the same item, counts one cross, and shows the wrong message in the
        // wrong color.
        tap(choice(session, false));
        assertEquals(current, KanaPrefs.practiceState.current);
        assertEquals("1 \u2718", text(session.crossTextView));
        assertEquals(session.getString(R.string.message_wrong), text(session.feedbackTextView));
        assertEquals(ContextCompat.getColor(session, R.color.wrong_color), session.feedbackTextView.getCurrentTextColor());

        // The right answer counts one tick and moves progress to 1/5, since row 0 gives five
        // items. Two sounds have been played, one for each answer.
        tap(choice(session, true));
        assertEquals("1 \u2714", text(session.tickTextView));
        assertEquals("1/5", text(session.progressTextView));
        assertEquals(session.getString(R.string.message_correct), text(session.feedbackTextView));
        assertEquals(ContextCompat.getColor(session, R.color.correct_color), session.feedbackTextView.getCurrentTextColor());
        assertEquals(2, played.size());

        // With the static flag off, a further right answer plays nothing, so the count stays at 2.
        KanaPrefs.soundEffectsOn = false;
        tap(choice(session, true));
        assertEquals(2, played.size());
    }

    @Test
    public void backAsksBeforeQuitting() {
        PracticeActivity session = practise(0, R.id.romaji_to_kana_mode_button, 0).get();
        // Back opens a confirmation alert: the negative button keeps the session open, and the
        // positive button finishes it.
        session.onBackPressed();
        tap(alert().getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(session.isFinishing());
        session.onBackPressed();
        tap(alert().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(session.isFinishing());
    }

    @Test
    public void theLastRightAnswerShowsTheResultsThenRetryOrBack() {
        // Tab 1 with row 0 gives five items, and the results summary names katakana. One wrong
        // answer is given, then right answers until ready turns false.
        ActivityController<PracticeActivity> practice = practise(1, R.id.romaji_to_kana_mode_button, 0);
        PracticeActivity session = practice.get();
        int missed = KanaPrefs.practiceState.current;
        tap(choice(session, false));
        while (KanaPrefs.practiceState.ready) tap(choice(session, true));
        // The session is paused and stopped as the results screen it started would cover it.
        practice.pause().stop();

        ActivityController<PracticeResultActivity> results =
                Robolectric.buildActivity(PracticeResultActivity.class, next(session)).setup();
        PracticeResultActivity result = results.get();
        assertEquals(result.getString(R.string.message_good_job), text(result.congratulationTextView));
        assertEquals(result.getString(R.string.message_result_summary, 5, result.getString(R.string.message_katakana)),
                text(result.summaryTextView));
        // Five right answers out of six give 5/6, about 83.3%, which is shown as "83%".
        assertEquals("83%", text(result.percentageTextView));
        assertEquals("5 \u2714", text(result.tickTextView));
        assertEquals("1 \u2718", text(result.crossTextView));

        tap(result.findViewById(R.id.details_button));
        // The details dialog lists items in its left and right text views.
        Spanned left = (Spanned) ((TextView) alert().findViewById(R.id.left_text_view)).getText();
        Spanned right = (Spanned) ((TextView) alert().findViewById(R.id.right_text_view)).getText();
        // id % 1000 maps the missed item's id back to its index in Kana.entries.
        String kana = Kana.entries[missed % 1000].katakana;
        int at = left.toString().indexOf(kana + "/");
        ForegroundColorSpan band = left.getSpans(at, at + 1, ForegroundColorSpan.class)[0];
        // Masking with 0xffffff compares only the RGB part of the two colors.
        assertEquals(ContextCompat.getColor(result, R.color.md_yellow_900) & 0xffffff, band.getForegroundColor() & 0xffffff);
        // The missed item had one wrong and one right answer, which matches the "50%" expected on
        // the right.
        assertTrue(right.toString().contains("50%"));
        alert().dismiss();

        // Retry finishes the results screen, and the resumed session starts a fresh round at 0/5
        // with no crosses.
        tap(result.findViewById(R.id.retry_button));
        assertTrue(result.isFinishing());
        practice.restart().resume();
        assertFalse(session.isFinishing());
        assertEquals("0/5", text(session.progressTextView));
        assertEquals("0 \u2718", text(session.crossTextView));

        while (KanaPrefs.practiceState.ready) tap(choice(session, true));
        practice.pause().stop();
        result = Robolectric.buildActivity(PracticeResultActivity.class, next(session)).setup().get();
        // A round with no wrong answer ends with the "perfect" message.
        assertEquals(result.getString(R.string.message_perfect), text(result.congratulationTextView));
        // Back on the results screen finishes it, and the session finishes too once it is resumed.
        tap(result.findViewById(R.id.back_button));
        assertTrue(result.isFinishing());
        practice.restart().resume();
        assertTrue(session.isFinishing());
    }

    @Test
    public void anUnfinishedRoundIsResumedWhenTheAppStartsAgain() throws ClassNotFoundException {
        // With no unfinished round, the launcher activity starts nothing further.
        assertNull(next(Start.launch()));
        practise(0, R.id.kana_to_romaji_mode_button, 0, 1).pause().stop().destroy();
        // The in-memory quiz is kept so its fields can be compared with what init loads from the
        // saved preferences.
        Quiz saved = KanaPrefs.practiceState;

        KanaPrefs.init(RuntimeEnvironment.getApplication());
        assertEquals(saved.current, KanaPrefs.practiceState.current);
        assertEquals(saved.allItems, KanaPrefs.practiceState.allItems);
        // Once a round has been left unfinished, the launcher forwards to PracticeActivity.
        assertEquals(PracticeActivity.class.getName(), next(Start.launch()).getComponent().getClassName());
    }
}
