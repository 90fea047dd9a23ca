/*
 * Tests the settings screen and its nested screens: preference rows, links, the text viewer, and
 * the fallbacks used when no app handles an intent. The h900dp qualifier gives a tall screen, so
 * that the rows the tests tap are laid out and can be found by their titles. JUnit builds a new
 * instance for each test, so each test gets a freshly set-up activity from the field initializers.
 * Once checkActivities(true) is on, an intent with no handler makes startActivity throw, and the
 * screen must fall back to copying the address and showing a snackbar.
 */
package com.renvetor.justlearnhiraganakatakana.activities;

import static com.renvetor.justlearnhiraganakatakana.Ui.alert;
import static com.renvetor.justlearnhiraganakatakana.Ui.idle;
import static com.renvetor.justlearnhiraganakatakana.Ui.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageButton;

import android.widget.TextView;

import com.renvetor.justlearnhiraganakatakana.KanaPrefs;
import com.renvetor.justlearnhiraganakatakana.R;
import com.renvetor.justlearnhiraganakatakana.Start;
import com.renvetor.justlearnhiraganakatakana.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class SettingsTest {
    ActivityController<SettingsActivity> screen = Robolectric.buildActivity(SettingsActivity.class).setup();
    SettingsActivity activity = screen.get();

    /** Taps the row of the preference with this title. */
    void tapRow(String title) {
        // withText searches only visible views, and the walk up stops at the child of the
        // RecyclerView, so the click lands on the list's row item rather than on the title inside
        // it.
        View view = Ui.withText(activity.findViewById(R.id.fragment_container), title);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        tap(view);
    }

    String title() {
        return activity.toolbar.getTitle().toString();
    }

    Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The text that the text viewer on top shows. */
    CharSequence viewer() {
        // Reads the text view of whichever fragment the container holds now, which is the one
        // shown on top.
        return ((TextView) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                .getView().findViewById(R.id.text_view)).getText();
    }

    static boolean isBold(CharSequence text, String part) {
        // Returns true when any bold StyleSpan covers the first occurrence of the given part.
        int at = text.toString().indexOf(part);
        for (StyleSpan span : ((Spanned) text).getSpans(at, at + part.length(), StyleSpan.class)) {
            if (span.getStyle() == Typeface.BOLD) return true;
        }
        return false;
    }

    String copied() {
        return ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
    }

    @Test
    public void soundEffectsSwitchIsReadByTheMenuAndThePractice() throws ClassNotFoundException {
        // The switch defaults to on. Tapping its row stores false, but the static soundEffectsOn
        // keeps its value until the next launch reads the preference.
        assertTrue(KanaPrefs.getBoolean(R.string.pref_key_practice_sound_effects));
        tapRow("Sound effects in practice");
        assertFalse(KanaPrefs.getBoolean(R.string.pref_key_practice_sound_effects));
        assertTrue(KanaPrefs.soundEffectsOn);
        Start.launch();
        assertFalse(KanaPrefs.soundEffectsOn);
    }

    @Test
    public void rateOpensTheStoreAppOrElseTheWebListing() {
        String listing = "market://details?id=" + activity.getPackageName();
        // A store package is registered as the handler for the listing URI built from the package
        // name, so the tap starts that package.
        Ui.installs("com.android.vending", new Intent(Intent.ACTION_VIEW, Uri.parse(listing)));
        tapRow("Rate this app");
        Intent store = started();
        assertEquals(listing, store.getDataString());
        assertEquals("com.android.vending", store.getComponent().getPackageName());

        // Once unresolved intents throw and the store handler is removed, the listing URI fails,
        // and the tap falls back to the web listing, which a registered browser package handles.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removeResolveInfosForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(listing)), "com.android.vending");
        String web = "http://play.google.com/store/apps/details?id=" + activity.getPackageName();
        Ui.installs("com.example.browser", new Intent(Intent.ACTION_VIEW, Uri.parse(web)));
        tapRow("Rate this app");
        assertEquals(web, started().getDataString());
    }

    @Test
    public void helpOpensItsScreenWithTheFaqForumAndEmail() {
        tapRow("Help and request");
        // Opening the help row changes the toolbar title, and the FAQ and Forum rows start the
        // addresses held in string resources.
        assertEquals("Help and request", title());
        tapRow("FAQ");
        assertEquals(activity.getString(R.string.url_faq_address), started().getDataString());
        tapRow("Forum");
        assertEquals(activity.getString(R.string.url_forum_address), started().getDataString());

        // With no handler for the address, FAQ opens an alert whose positive button copies the
        // address and shows a snackbar.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tapRow("FAQ");
        tap(alert().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(activity.getString(R.string.url_faq_address), copied());
        assertEquals(activity.getString(R.string.openWebsite_message_address_copied), Ui.snackbar(activity.toolbar));

        tapRow("Email us");
        // No app handles email here, so nothing starts, and the alert copies the email address
        // instead.
        assertNull(started());
        tap(alert().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(activity.getString(R.string.url_email_address), copied());
        assertEquals(activity.getString(R.string.sendEmail_message_address_copied), Ui.snackbar(activity.toolbar));
    }

    @Test
    public void removeAdsThanksOnlyOnceUnlocked() {
        // Before unlocking, the remove-ads summary is shown, and tapping its row does not unlock.
        assertNotNull(Ui.withText(activity.toolbar.getRootView(), activity.getString(R.string.pref_summary_remove_ads)));
        tapRow(activity.getString(R.string.pref_title_remove_ads));
        assertFalse(KanaPrefs.unlocked);

        KanaPrefs.unlock();
        // A new activity is built, so it reads the unlocked state. The helpers now use this
        // activity, while screen still controls the first one.
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertNotNull(Ui.withText(activity.toolbar.getRootView(), activity.getString(R.string.pref_summary_remove_ads_thank_you)));
    }

    @Test
    public void aboutOpensTheChangelogPagesAndNoticesWithTitlesThatBackRestores() {
        tapRow("About");
        assertEquals("About", title());
        // The three social rows start fixed web addresses, and "Our website" starts the address
        // from its string resource.
        tapRow("Facebook");
        assertEquals("https://www.facebook.com/example", started().getDataString());
        tapRow("Google+");
        assertEquals("https://plus.google.com/+example", started().getDataString());
        tapRow("Twitter");
        assertEquals("https://twitter.com/example", started().getDataString());
        tapRow("Our website");
        assertEquals(activity.getString(R.string.url_creations_website_address), started().getDataString());

        tapRow("Changelog");
        // idle() lets the fragment transaction commit before the title and the viewer are read.
        idle();
        assertEquals("Changelog", title());
        assertTrue(isBold(viewer(), "Version 1.1"));
        // Version headings are bolded, and the newline after each heading is kept.
        assertTrue(viewer().toString().contains("Version 1.1\n- Writing"));

        // The Changelog title survives the recreate, and back then returns to About.
        screen.recreate();
        activity = screen.get();
        assertEquals("Changelog", title());
        activity.onBackPressed();
        idle();
        assertEquals("About", title());

        tapRow("Notices");
        idle();
        assertTrue(viewer().toString().startsWith("Notices\n\nThis app teaches"));
        // Tapping the toolbar's image buttons returns to About, as back does.
        for (int i = 0; i < activity.toolbar.getChildCount(); i++) {
            if (activity.toolbar.getChildAt(i) instanceof ImageButton) tap(activity.toolbar.getChildAt(i));
        }
        assertEquals("About", title());
        activity.onBackPressed();
        idle();
        // Back from About reaches the settings root, titled by the menu_settings string.
        assertEquals(activity.getString(R.string.menu_settings), title());
    }

    @Test
    public void disclaimerAndThirdPartyNoticesReturnThroughANewIntent() {
        tapRow("Disclaimer");
        // Disclaimer starts an intent to this same activity, and delivering it through newIntent
        // on the same controller shows the text in place.
        screen.newIntent(started());
        idle();
        assertEquals("Disclaimer", title());
        assertTrue(viewer().toString().startsWith("Disclaimer\n\nThis app is provided as is"));
        activity.onBackPressed();
        idle();

        tapRow("Third-party notices");
        Intent intent = started();
        // The notices row targets SettingsActivity itself, as the disclaimer row does.
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        screen.newIntent(intent);
        idle();
        assertEquals("Third-party notices", title());
        // Product names are bolded in the notices text, and the "License" label is not.
        assertTrue(isBold(viewer(), "RxJava"));
        assertFalse(isBold(viewer(), "License"));
    }
}
