/*
 * Tests the practice table screen, a ViewPager with three pages of RecyclerViews sharing one view
 * pool. A spinner of kana groups writes the checked rows into the static KanaPrefs.rowChecked
 * array. The tests check that row checks show on every page, that the tab and the spinner choice
 * come back on a reopened screen, and that Go needs at least one checked row. Each test opens the
 * screen through open(), and close() tears down whichever screen the test opened last.
 */
package com.renvetor.justlearnhiraganakatakana.activities;

import static com.renvetor.justlearnhiraganakatakana.Ui.idle;
import static com.renvetor.justlearnhiraganakatakana.Ui.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;

import com.renvetor.common.events.EventBus;
import com.renvetor.justlearnhiraganakatakana.KanaPrefs;
import com.renvetor.justlearnhiraganakatakana.R;
import com.renvetor.justlearnhiraganakatakana.Ui;
import com.renvetor.justlearnhiraganakatakana.model.IndexHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PracticeTableTest {
    /**
     * Kept in a field so that close() can tear down the screen the test opened last, even after
     * the test has reopened the screen.
     */
    ActivityController<PracticeTableActivity> screen;

    PracticeTableActivity open() {
        screen = Robolectric.buildActivity(PracticeTableActivity.class).setup();
        return screen.get();
    }

    @After
    public void close() {
        screen.pause().stop().destroy();
    }

    static RecyclerView table(PracticeTableActivity activity, int page) {
        // FragmentPagerAdapter tags each page fragment as "android:switcher:<pager
        // id>:<position>", and each page fragment's view is its RecyclerView.
        return (RecyclerView) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + page).getView();
    }

    static CheckBox check(RecyclerView table, int row) {
        // findViewHolderForAdapterPosition finds only rows that are laid out, so the row must be
        // on screen.
        return table.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.check_box);
    }

    /**
     * Returns a 27-entry mask with rows from through to checked, both inclusive, so rows(11, 15)
     * checks five rows.
     */
    static boolean[] rows(int from, int to) {
        boolean[] rows = new boolean[27];
        for (int i = from; i <= to; i++) rows[i] = true;
        return rows;
    }

    @Test
    public void rowChecksShowOnEveryTabAndAreKeptBetweenVisits() {
        PracticeTableActivity activity = open();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        // Passing false switches pages without smooth scrolling, and idle() lets the pager lay out
        // page 2 before it is looked up.
        pager.setCurrentItem(2, false);
        idle();
        Button both = table(activity, 2).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.kana1_button);
        // The first row's button on page 2 shows both scripts, one above the other.
        assertEquals("あ\nア", both.getText().toString());
        assertSame(activity.recycledViewPool, table(activity, 2).getRecycledViewPool());
        assertSame(activity.recycledViewPool, table(activity, 1).getRecycledViewPool());

        // After group 2 is chosen, checking row 0 by hand sets the spinner back to position 0
        // (asserted below), while the group's rows stay checked.
        activity.kanaGroupSelectionSpinner.setSelection(2);
        idle();
        tap(check(table(activity, 2), 0));
        assertTrue(KanaPrefs.rowChecked[0]);
        // Both pages read the same rowChecked array, so a check made on page 2 also shows on page
        // 1.
        assertTrue(check(table(activity, 1), 0).isChecked());
        assertEquals(0, activity.kanaGroupSelectionSpinner.getSelectedItemPosition());
        screen.pause().stop().destroy();

        // Clearing the static array means the values seen after reopening must come from what the
        // closed screen saved: row 0 and group 2's row 11 are checked, and row 16 is not.
        KanaPrefs.rowChecked = null;
        activity = open();
        // The tab shown last, 2, is the one restored.
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
        assertTrue(check(table(activity, 2), 0).isChecked());
        assertTrue(KanaPrefs.rowChecked[11]);
        assertFalse(KanaPrefs.rowChecked[16]);

        activity.kanaGroupSelectionSpinner.setSelection(3);
        idle();
        screen.pause().stop().destroy();
        // The spinner choice made before closing comes back on the next open.
        assertEquals(3, open().kanaGroupSelectionSpinner.getSelectedItemPosition());
    }


    @Test
    public void eachGroupChecksExactlyItsRows() {
        PracticeTableActivity activity = open();
        // Spinner positions 1 to 4 check rows 0 to 10, rows 11 to 15, rows 16 to 26, and all 27
        // rows, in that order.
        boolean[][] groups = {rows(0, 10), rows(11, 15), rows(16, 26), rows(0, 26)};
        for (int i = 0; i < groups.length; i++) {
            activity.kanaGroupSelectionSpinner.setSelection(i + 1);
            idle();
            assertArrayEquals(groups[i], KanaPrefs.rowChecked);
            // Row 0's box on page 0 follows the mask: it is checked for positions 1 and 4, and
            // unchecked for positions 2 and 3.
            assertEquals(groups[i][0], check(table(activity, 0), 0).isChecked());
        }
        // Posting IndexHolder(1) leaves only row 0 checked, and this takes effect without idling
        // the looper.
        EventBus.post(new IndexHolder(1));
        assertArrayEquals(rows(0, 0), KanaPrefs.rowChecked);
    }

    @Test
    public void goNeedsACheckedRowThenAsksForTheMode() {
        PracticeTableActivity activity = open();
        // With no row checked, Go shows a snackbar and starts nothing.
        shadowOf(activity).clickMenuItem(R.id.toolbar_menu_practice_go);
        assertEquals(activity.getString(R.string.message_please_select_some_kanas), Ui.snackbar(activity.toolbar));
        // The message is still shown after the main looper's clock moves ten seconds ahead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(activity.getString(R.string.message_please_select_some_kanas), Ui.snackbar(activity.toolbar));
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        idle();
        // With row 3 checked on page 1, Go opens PracticeModeActivity, and practiceState.mode
        // takes the open tab's index, 1.
        tap(check(table(activity, 1), 3));
        shadowOf(activity).clickMenuItem(R.id.toolbar_menu_practice_go);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PracticeModeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, KanaPrefs.practiceState.mode);
    }
}
