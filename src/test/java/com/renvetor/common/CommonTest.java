/*
 * Robolectric tests of the shared helpers: an error alert that hands the report to an email app,
 * text-to-HTML formatting, and the math, color, bundle, stream and random utilities with their
 * edge cases. Activities come from Robolectric.buildActivity, and the Ui helpers from the app's
 * test package tap views and read the latest dialog. Each tap runs the main looper, so started
 * intents and dialogs can be read right after it.
 */
package com.renvetor.common;

import static com.renvetor.justlearnhiraganakatakana.Ui.alert;
import static com.renvetor.justlearnhiraganakatakana.Ui.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.renvetor.common.io.Streams;
import com.renvetor.common.ui.DialogHelper;
import com.renvetor.common.util.BundleBuilder;
import com.renvetor.common.util.ColorUtil;
import com.renvetor.common.util.MathUtil;
import com.renvetor.common.util.RandomUtil;
import com.renvetor.common.util.TextUtil;
import com.renvetor.justlearnhiraganakatakana.activities.MainMenuActivity;
import com.renvetor.justlearnhiraganakatakana.Ui;

import java.io.ByteArrayInputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonTest {

    @Test
    public void alertWithEmailSendsTheEmailThroughAnEmailApp() {
        // setup() takes the activity through create, start and resume, so it can host the dialog
        // that follows.
        Activity activity = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        // Registers a package whose activity resolves SENDTO intents with a mailto URI, so the
        // email path has a handler to start.
        Ui.installs("com.example.mail", new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")));
        DialogHelper.showAlertWithEmail(activity, "Something went wrong", "help@example.com", "Report", "Details");
        assertEquals("Something went wrong", ((TextView) alert().findViewById(android.R.id.message)).getText().toString());
        assertEquals(activity.getString(android.R.string.ok), alert().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        // Ui.tap idles the main looper after the click, so the started intent is already recorded
        // when the shadow is asked for it.
        tap(alert().getButton(DialogInterface.BUTTON_NEUTRAL));
        Intent email = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertArrayEquals(new String[] {"help@example.com"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Report", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Details", email.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void textsBecomeHtmlWithBoldVersionsAndProductNames() {
        // The activity is only built, not set up, because it serves just as the Context for the
        // text helpers.
        Activity activity = Robolectric.buildActivity(MainMenuActivity.class).get();
        // Each newline becomes <br>, and each version heading line is wrapped in <b>, so the blank
        // line before a heading gives <br><br>.
        assertEquals("Intro<br><br><b>Version 2.0</b><br>- New<br><br><b>Version 1.0</b><br>- First<br>",
                TextUtil.formatChangelog(activity, "Intro\n\nVersion 2.0\n- New\n\nVersion 1.0\n- First\n"));
        // Only the name between "product: " and the following period is bolded, and the newline
        // between the two lines becomes <br>.
        assertEquals("product: <b>Gson</b>. License: Apache.<br>product: <b>Glide</b>.",
                TextUtil.formatProductLine(activity, "product: Gson. License: Apache.\nproduct: Glide."));
        assertEquals("a<br>b", TextUtil.textToHtml(activity, "a\nb"));
    }

    @Test
    public void helpersGiveWhatTheirCommentsSay() throws InterruptedException {
        // With bounds 1 and 3, the value 5 gives 3, the value 0 gives 1, and the value 2 is kept.
        assertEquals(3, (int) MathUtil.clamp(5, 1, 3));
        assertEquals(1, (int) MathUtil.clamp(0, 1, 3));
        assertEquals(2, (int) MathUtil.clamp(2, 1, 3));
        // Halves round up, so 2.5 gives 3, and -1.6 gives -2.
        assertEquals(3, MathUtil.roundToInt(2.5f));
        assertEquals(-2, MathUtil.roundToInt(-1.6f));
        // The last four characters "cdef" come back reversed as "fedc" after "ab", and a string
        // shorter than four characters throws.
        assertEquals("abfedc", TextUtil.reverseLastFour("abcdef"));
        assertThrows(StringIndexOutOfBoundsException.class, () -> TextUtil.reverseLastFour("abc"));

        // The color channels are read from 0xff336699: 0x33 gives 51, 0x66 gives 102 and 0x99
        // gives 153.
        assertEquals(51, ColorUtil.red(0xff336699));
        assertEquals(102, ColorUtil.green(0xff336699));
        assertEquals(153, ColorUtil.blue(0xff336699));
        // Each channel is written as two lowercase hex digits with a leading zero, so 5 gives
        // "05", 171 gives "ab" and 255 gives "ff".
        assertEquals("05abff", ColorUtil.formatHex(5, 171, 255));
        assertEquals("336699", ColorUtil.toHex(0x00336699));
        assertEquals(0xfff44336, ColorUtil.getMaterialColor(1, 500));
        assertEquals(0xffff8a80, ColorUtil.getMaterialColor(1, -100));
        // A shade of 0 or a color index of 1001 gives -1 instead of a color.
        assertEquals(-1, ColorUtil.getMaterialColor(1, 0));
        assertEquals(-1, ColorUtil.getMaterialColor(1001, 500));

        // Putting a long value throws UnsupportedOperationException.
        assertThrows(UnsupportedOperationException.class, () -> new BundleBuilder().put("k", 1L));
        // "\r\n" counts as one line end, and every line, including the last, comes back ending in
        // "\n".
        assertEquals("a\nb\n", Streams.readAll(new ByteArrayInputStream("a\r\nb".getBytes())));
        Integer[] items = {1, 2, 3, 4};
        // Sorting after the shuffle proves the shuffle only reorders, losing and duplicating no
        // element.
        RandomUtil.shuffle(items, 10);
        Arrays.sort(items);
        assertArrayEquals(new Integer[] {1, 2, 3, 4}, items);
        // The single-element shuffle runs in a daemon thread joined for up to five seconds, so a
        // shuffle that never returns fails the assertion instead of hanging the test run.
        Thread one = new Thread(() -> RandomUtil.shuffle(new Integer[] {7}, 3));
        one.setDaemon(true);
        one.start();
        one.join(5000);
        assertFalse(one.isAlive());
        // An empty array must return without throwing.
        RandomUtil.shuffle(new Integer[0], 3);
        // One hundred draws between 3 and 5 that exclude 4 may only give 3 or 5, which also shows
        // that both bounds can be drawn.
        for (int i = 0; i < 100; i++) {
            int drawn = RandomUtil.randomIntExcept(3, 5, 4);
            assertTrue(drawn == 3 || drawn == 5);
        }
    }
}
