/*
 * Robolectric tests that drive the study-table screen through a real activity lifecycle. Each test
 * calls open(), which keeps the controller so close() can tear the activity down afterwards.
 * Static helpers find a page's table fragment by the tag the pager's fragment adapter gives it,
 * pick a kana button by row and column, and open a writing pad and wait for its drawable. Other
 * helpers inject touch strokes along the diagonal and read a rendered pixel back. The tests cover
 * paging and tab memory, dialog versus inline details, playback with a muted stream, the
 * stroke-order pad and its navigation, and asset presence for every kana.
 */
package com.renvetor.justlearnhiraganakatakana.fragments;

import static com.renvetor.justlearnhiraganakatakana.Ui.idle;
import static com.renvetor.justlearnhiraganakatakana.Ui.tap;
import static com.renvetor.justlearnhiraganakatakana.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.media.AudioManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.renvetor.common.util.ColorUtil;
import com.renvetor.justlearnhiraganakatakana.KanaPrefs;
import com.renvetor.justlearnhiraganakatakana.R;
import com.renvetor.justlearnhiraganakatakana.Ui;
import com.renvetor.justlearnhiraganakatakana.activities.StudyTableActivity;
import com.renvetor.justlearnhiraganakatakana.kana.Kana;

import java.io.IOException;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class StudyTest {
    /**
     * Stays null when a test never calls open(); close() checks for that.
     */
    ActivityController<StudyTableActivity> screen;

    /**
     * setup() takes the activity through create, start and resume, so its pager fragments and
     * table rows exist before the test looks them up.
     */
    StudyTableActivity open() {
        screen = Robolectric.buildActivity(StudyTableActivity.class).setup();
        return screen.get();
    }

    @After
    public void close() {
        // Finishes the lifecycle after each test so no activity outlives it.
        if (screen != null) screen.pause().stop().destroy();
    }

    /**
     * The tag follows the "android:switcher:<pager id>:<position>" naming of fragment pager
     * adapters. Page 0 holds hiragana and page 1 katakana, and the result is null for a page that
     * has not been created.
     */
    static KanaTableFragment table(StudyTableActivity activity, int page) {
        return (KanaTableFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + page);
    }

    static View kana(KanaTableFragment table, int row, int column) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so callers
        // must scroll to a row and idle before asking for it.
        View rowView = table.recyclerView.findViewHolderForAdapterPosition(row).itemView;
        // The column picks one of five button ids, so only 0 to 4 are valid; any other column
        // throws an index error.
        return rowView.findViewById(new int[] {R.id.kana1_button, R.id.kana2_button, R.id.kana3_button,
                R.id.kana4_button, R.id.kana5_button}[column]);
    }

    @Test
    public void studyTableShowsBothScriptsAndKeepsTheTab() {
        // Saving page 1 before launch checks that the activity reopens on the last tab, which the
        // getCurrentItem() assertion confirms.
        KanaPrefs.saveStudyProgress(1);
        StudyTableActivity activity = open();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        KanaTableFragment katakana = table(activity, 1);
        assertEquals(27, katakana.recyclerView.getAdapter().getItemCount());
        assertEquals("ア", text(kana(katakana, 0, 0)));
        // First-row buttons are tinted with ColorUtil.getMaterialColor(1, 400).
        assertEquals(ColorUtil.getMaterialColor(1, 400),
                ViewCompat.getBackgroundTintList(kana(katakana, 0, 0)).getDefaultColor());
        // The row check box is hidden on the study table.
        assertEquals(View.GONE, katakana.recyclerView.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.check_box).getVisibility());
        // Scrolling and then idling makes the RecyclerView bind row 7, so kana() gets a holder
        // instead of null.
        katakana.recyclerView.scrollToPosition(7);
        idle();
        // Positions are numbered 1-based as row*10+column, as KanaTest checks. Row 7, column 1 is
        // position 82, which indexMap leaves empty, so the cell shows a full-width space.
        assertEquals("　", text(kana(katakana, 7, 1)));
        // Both pages share the activity's RecycledViewPool, so row views can be reused across
        // tabs.
        assertSame(activity.getRecycledViewPool(), katakana.recyclerView.getRecycledViewPool());
        assertSame(activity.getRecycledViewPool(), table(activity, 0).recyclerView.getRecycledViewPool());

        // With smoothScroll false the page switches without animation, and idle() lets the new
        // page finish laying out.
        pager.setCurrentItem(0, false);
        idle();

        assertEquals("あ",
 text(kana(table(activity, 0), 0, 0)));
        // Pausing is what stores the current page. resume() then returns the activity to the state
        // that close()'s pause expects.
        screen.pause();
        assertEquals(0, KanaPrefs.getInt(R.string.pref_key_last_study_table_page));
        screen.resume();
    }

    /**
     * A dialog-mode detail fragment is added under its class name plus "_dialog". The result is
     * null when the details are shown inline instead.
     */
    KanaDialogFragment details(StudyTableActivity activity) {
        return (KanaDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(KanaDialogFragment.class.getName() + "_dialog");
    }

    @Test
    public void tappingAKanaShowsItsDetailsInADialog() {
        StudyTableActivity activity = open();
        // Row 0, column 1 is い.
        tap(kana(table(activity, 0), 0, 1));
        KanaDialogFragment details = details(activity);
        assertTrue(details.getDialog().isShowing());
        assertEquals("い", details.bigKanaTextView.getText().toString());
        assertEquals("イ", details.katakanaTextView.getText().toString());
        assertEquals("i", details.romajiTextView.getText().toString());
        assertEquals("以", details.hiraganaOriginTextView.getText().toString());
        assertEquals("伊", details.katakanaOriginTextView.getText().toString());
        // The tapped kana's position is recorded: row 1, column 2 in 1-based numbering gives 12.
        assertEquals(12, KanaPrefs.studyKanaIndex);
    }

    @Test
    @Config(qualifiers = "w720dp-h800dp")
    public void wideScreensShowTheDetailsBesideTheTable() {
        StudyTableActivity activity = open();
        Fragment inline = activity.getSupportFragmentManager().findFragmentById(R.id.kana_dialog_fragment_container);
        assertEquals("あ", ((KanaDialogFragment) inline).bigKanaTextView.getText().toString());

        tap(kana(table(activity, 0), 1, 0));
        KanaDialogFragment replaced = (KanaDialogFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.kana_dialog_fragment_container);
        assertEquals("か", replaced.bigKanaTextView.getText().toString());
        assertFalse(replaced.getShowsDialog());
        assertEquals(null, details(activity));
    }

    @Test
    public void playPronouncesTheKanaAndWarnsWhenMuted() {
        // The shadow player gives every source a 60000 ms duration and no preparation delay, so
        // playback can reach STARTED.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        StudyTableActivity activity = open();
        ((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        // With the music stream set to 0 just above, pressing play must also show the low-volume
        // snackbar. Row 2, column 0 is さ.
        tap(kana(table(activity, 0), 2, 0));
        KanaDialogFragment details = details(activity);

        tap(details.getView().findViewById(R.id.play_button));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(details.mediaPlayer).getState());
        assertEquals(activity.getString(R.string.message_volume_too_low_for_pronunciation), Ui.snackbar(details.getView()));
        // The snackbar's text view allows up to 64 lines.
        assertEquals(64, ((android.widget.TextView) details.getView().getRootView()
                .findViewById(android.support.design.R.id.snackbar_text)).getMaxLines());

    }

    /**
     * Polls up to 100 times at 50 ms intervals (about 5 s). Each pass runs queued main-looper work
     * so a drawable posted back can land. The pad is returned even if loading never finishes, and
     * the caller's assertions then fail.
     */
    static KanaWritingDialogFragment loaded(KanaWritingDialogFragment pad) throws InterruptedException {
        for (int i = 0; i < 100 && pad.writingPadView.getDrawable() == null; i++) {
            Thread.sleep(50);
            idle();
        }
        return pad;
    }

    static KanaWritingDialogFragment write(StudyTableActivity activity, int mode, int kanaId) throws InterruptedException {
        // The tag includes mode and kana id, so several pads opened in one test can each be found.
        KanaWritingDialogFragment.newInstance(true, mode, kanaId).show(activity.getSupportFragmentManager(), "pad" + mode + kanaId);
        idle();
        return loaded((KanaWritingDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("pad" + mode + kanaId));
    }

    static void stroke(View pad, int action, float at) {
        // x and y are equal, so every point lies on the view's diagonal, matching what pixel()
        // samples.
        MotionEvent event = MotionEvent.obtain(0, 0, action, at, at, 0);
        pad.dispatchTouchEvent(event);
        event.recycle();
    }

    static int pixel(View pad, int at) {
        // Renders the whole view into a bitmap and reads the pixel at (at, at).
        Bitmap shown = Bitmap.createBitmap(pad.getWidth(), pad.getHeight(), Bitmap.Config.ARGB_8888);
        pad.draw(new Canvas(shown));
        return shown.getPixel(at, at);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void writeOpensThePadWithTheStrokeOrder() throws InterruptedException {
        StudyTableActivity activity = open();
        tap(kana(table(activity, 0), 0, 0));
        tap(details(activity).getView().findViewById(R.id.write_button));
        KanaWritingDialogFragment pad = loaded((KanaWritingDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(KanaWritingDialogFragment.class.getName() + "_dialog"));
        // A single kana with the default mode yields one hiragana stroke image, so there is
        // nothing to step to and the next button is hidden.
        assertEquals(Arrays.asList("file:///android_asset/images/hiragana_a.gif"), pad.assetPaths);
        assertEquals(View.GONE, pad.nextButton.getVisibility());

        // The stroke-order GIF is Animatable; stopping it first proves that replay restarts it.
        Animatable gif = (Animatable) pad.writingPadView.getDrawable();
        gif.stop();
        tap(pad.getView().findViewById(R.id.replay_button));
        assertTrue(gif.isRunning());

        // The stroke runs from (20,20) to (120,120), so (70,70) lies on it and must be drawn in
        // 0xff333333 until clear.
        stroke(pad.writingPadView, MotionEvent.ACTION_DOWN, 20);
        stroke(pad.writingPadView, MotionEvent.ACTION_MOVE, 120);
        stroke(pad.writingPadView, MotionEvent.ACTION_UP, 120);
        assertEquals(0xff333333, pixel(pad.writingPadView, 70));
        tap(pad.getView().findViewById(R.id.clear_button));
        assertNotEquals(0xff333333, pixel(pad.writingPadView, 70));
    }

    @Test
    public void thePadStepsThroughEachPartAndScript() throws InterruptedException {
        StudyTableActivity activity = open();
        // Mode 1 gives only katakana images and mode 2 gives hiragana then katakana.
        assertEquals(Arrays.asList("file:///android_asset/images/katakana_a.gif"), write(activity, 1, 11).assetPaths);
        assertEquals(Arrays.asList("file:///android_asset/images/hiragana_a.gif",
                "file:///android_asset/images/katakana_a.gif"), write(activity, 2, 11).assetPaths);
        // Kana 171 (kya) has two parts, ki and ya, so mode 0 gives one image per part.
        KanaWritingDialogFragment kya = write(activity, 0, 171);
        assertEquals(Arrays.asList("file:///android_asset/images/hiragana_ki.gif",
                "file:///android_asset/images/hiragana_ya.gif"), kya.assetPaths);
        // Dismissed before the next pad is opened in the same activity.
        kya.dismiss();
        idle();

        // Mode 2 with two parts gives four images: the hiragana parts, then the katakana parts.
        KanaWritingDialogFragment both = write(activity, 2, 171);
        assertEquals(Arrays.asList("file:///android_asset/images/hiragana_ki.gif", "file:///android_asset/images/hiragana_ya.gif",
                "file:///android_asset/images/katakana_ki.gif", "file:///android_asset/images/katakana_ya.gif"), both.assetPaths);
        // From index 0, previous wraps to the last image (3), and next from 3 wraps back to 0.
        tap(both.previousButton);
        assertEquals(3, both.currentIndex);
        tap(both.nextButton);
        assertEquals(0, both.currentIndex);
    }

    @Test
    public void everyKanaHasItsSoundAndEveryPartItsStrokeOrder() throws IOException {
        AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
        for (Kana kana : Kana.entries) {
            // openFd also fails on assets stored compressed, so each audio file must be usable as
            // a file descriptor.
            assets.openFd("audios/" + kana.romaji + ".mp3").close();
            // Codes of 10000 or more are two-part syllables, split into their base kana and
            // small-y kana. Each part needs a hiragana and a katakana stroke image.
            int[] parts = kana.code < 10000 ? new int[] {kana.code}
                    : new int[] {Kana.firstPartCode(kana.code), Kana.secondPartCode(kana.code)};
            for (int part : parts) {
                assets.open("images/hiragana_" + Kana.codeMap.get(part).romaji + ".gif").close();
                assets.open("images/katakana_" + Kana.codeMap.get(part).romaji + ".gif").close();
            }
        }
    }
}
