package com.renvetor.justlearnhiraganakatakana.fragments;

import android.os.Bundle;
import android.support.v7.preference.Preference;
import android.support.v7.preference.d;
import android.view.View;

import com.renvetor.common.analytics.Analytics;
import com.renvetor.common.ui.fragment.TextViewerFragment;
import com.renvetor.common.io.Streams;
import com.renvetor.common.util.IntentHelper;
import com.renvetor.common.util.TextUtil;
import com.renvetor.justlearnhiraganakatakana.KanaPrefs;
import com.renvetor.justlearnhiraganakatakana.R;
import com.renvetor.justlearnhiraganakatakana.activities.SettingsActivity;

/**
 * Builds one screen of R.xml.settings_preferences per key. Every click listener logs an analytics
 * event with category "SETTINGS", action "CLICK" and the preference's key string as the label.
 */
public class SettingsFragment extends d {


    private void showRemoveAdsThankYou() {
        // Looks up the preference by the remove-ads key and replaces its title, summary and click
        // listener. No separate thank-you preference is looked up.
        Preference removeAdsThankYou = a(a(R.string.pref_key_remove_ads));
        removeAdsThankYou.b(R.string.pref_title_remove_ads_thank_you);
        removeAdsThankYou.c(R.string.pref_summary_remove_ads_thank_you);
        removeAdsThankYou.a(new Preference.c() {

            @Override
            public boolean a(Preference preference) {
                // Logs the thank-you key rather than the remove-ads key, so clicks before and
                // after unlocking show up as separate events.
                Analytics.logEvent("SETTINGS", "CLICK", SettingsFragment.this.a(R.string.pref_key_remove_ads_thank_you));
                return true;
            }

        });
    }


    @Override
    public void a(Bundle b) {
        super.a(b);
    }


    @Override
    public void a(Bundle state, String key) {
        // The KanaPrefs preferences name is passed before the XML is loaded for this key.
        a().a(KanaPrefs.getPreferencesName());
        a(R.xml.settings_preferences, key);

        // A null key and the root key both build the top-level screen. The help and about keys
        // build their own screens. Any other key loads the XML but attaches no listeners.
        if (key == null || key.equals(a(R.string.pref_key_root))) {
            a(a(R.string.pref_key_rate)).a(new Preference.c() {

                @Override
                public boolean a(Preference preference) {
                    IntentHelper.rateApp(m());
                    Analytics.logEvent("SETTINGS", "CLICK", SettingsFragment.this.a(R.string.pref_key_rate));
                    return true;
                }

            });

            a(a(R.string.pref_key_help_and_request)).a(new Preference.c() {

                @Override
                public boolean a(Preference preference) {
                    Analytics.logEvent("SETTINGS", "CLICK", SettingsFragment.this.a(R.string.pref_key_help_and_request));
                    return false;
                }

            });

            // The unlocked flag is read only while the screen is built. A change to it shows up
            // only when the screen is built again.
            if (KanaPrefs.unlocked) {
                showRemoveAdsThankYou();
            } else {
                // This is the same preference that showRemoveAdsThankYou retitles. The two
                // branches differ only in texts and listener.
                Preference removeAds = a(a(R.string.pref_key_remove_ads));
                removeAds.b(R.string.pref_title_remove_ads);
                removeAds.c(R.string.pref_summary_remove_ads);

                removeAds.a(new Preference.c() {

                    @Override
                    public boolean a(Preference preference) {
                        SettingsActivity activity = (SettingsActivity) m();
                        Analytics.logEvent("SETTINGS", "CLICK", SettingsFragment.this.a(R.string.pref_key_remove_ads));
                        return false;
                    }

                });
            }

            a(a(R.string.pref_key_about)).a(new Preference.c() {

                @Override
                public boolean a(Preference preference) {
                    Analytics.logEvent("SETTINGS", "CLICK", SettingsFragment.this.a(R.string.pref_key_about));
                    return false;
                }

            });
        } else if (key.equals(a(R.string.pref_key_help_and_request))) {
            a(a(R.string.pref_key_faq)).a(new Preference.c() {

                @Override
                public boolean a(Preference preference) {
                    IntentHelper.openWebsite(m(), SettingsFragment.this.a(R.string.url_faq_address));
                    Analytics.logEvent("SETTINGS", "CLICK", SettingsFragment.this.a(R.string.pref_key_faq));
                    return false;
                }

            });

            a(a(R.string.pref_key_forum)).a(new Preference.c() {

                @Override
                public boolean a(Preference preference) {
                    IntentHelper.openWebsite(m(), SettingsFragment.this.a(R.string.url_forum_address));
                    Analytics.logEvent("SETTINGS", "CLICK", SettingsFragment.this.a(R.string.pref_key_forum));
                    return false;
                }

            });

            a(a(R.string.pref_key_email)).a(new Preference.c() {

                @Override
                public boolean a(Preference preference) {
                    IntentHelper.sendEmail(m(), SettingsFragment.this.a(R.string.url_email_address), SettingsFragment.this.a(R.string.app_name), null);
                    Analytics.logEvent("SETTINGS", "CLICK", SettingsFragment.this.a(R.string.pref_key_email));
                    return true;
                }

            });
        } else if (key.equals(a(R.string.pref_key_about))) {
            a(a(R.string.pref_key_changelog)).a(new Preference.c() {

                @Override
                public boolean a(Preference preference) {
                    // The changelog raw resource is read in full and formatted on every click, on
                    // the thread that handles the click. Colours and margin come from resources,
                    // so the text viewer follows the app theme.
                    TextViewerFragment.showText((android.support.v7.a.d) m(), R.id.fragment_container, SettingsFragment.this.a(R.string.pref_title_changelog), TextUtil.formatChangelog(l(), Streams.readAll(n().openRawResource(R.raw.changelog))), true,
                            android.support.v4.b.a_2.b(l(), R.color.text_viewer_background_color), android.support.v4.b.a_2.b(l(), R.color.text_viewer_text_color), android.support.v4.b.a_2.b(l(), R.color.text_viewer_text_link_color), n().getDimensionPixelSize(R.dimen.text_viewer_screen_margin));
                    Analytics.logEvent("SETTINGS", "CLICK", SettingsFragment.this.a(R.string.pref_key_changelog));
                    return true;
                }

            });

            a(a(R.string.pref_key_facebook)).a(new Preference.c() {

                @Override
                public boolean a(Preference preference) {
                    IntentHelper.openFacebookPage(m(), SettingsFragment.this.a(R.string.url_facebook_page_name));
                    Analytics.logEvent("SETTINGS", "CLICK", SettingsFragment.this.a(R.string.pref_key_facebook));
                    return false;
                }

            });

            a(a(R.string.pref_key_google_plus)).a(new Preference.c() {

                @Override
                public boolean a(Preference preference) {
                    IntentHelper.openGooglePlusPage(m(), SettingsFragment.this.a(R.string.url_google_plus_page_name));
                    Analytics.logEvent("SETTINGS", "CLICK", SettingsFragment.this.a(R.string.pref_key_google_plus));
                    return false;
                }

            });

            a(a(R.string.pref_key_twitter)).a(new Preference.c() {

                @Override
                public boolean a(Preference preference) {
                    IntentHelper.openTwitterPage(m(), SettingsFragment.this.a(R.string.url_twitter_user_name));
                    Analytics.logEvent("SETTINGS", "CLICK", SettingsFragment.this.a(R.string.pref_key_twitter));
                    return false;
                }

            });

            a(a(R.string.pref_key_creations_website)).a(new Preference.c() {

                @Override
                public boolean a(Preference preference) {
                    IntentHelper.openWebsite(m(), SettingsFragment.this.a(R.string.url_creations_website_address));
                    Analytics.logEvent("SETTINGS", "CLICK", SettingsFragment.this.a(R.string.pref_key_creations_website));
                    return false;
                }

            });

            a(a(R.string.pref_key_notices)).a(new Preference.c() {

                @Override
                public boolean a(Preference preference) {
                    // Same as the changelog, except the notices text only gets HTML line breaks.
                    TextViewerFragment.showText((android.support.v7.a.d) m(), R.id.fragment_container, SettingsFragment.this.a(R.string.pref_title_notices), TextUtil.toHtmlBreaks(l(), Streams.readAll(n().openRawResource(R.raw.notices))), true,
                            android.support.v4.b.a_2.b(l(), R.color.text_viewer_background_color), android.support.v4.b.a_2.b(l(), R.color.text_viewer_text_color), android.support.v4.b.a_2.b(l(), R.color.text_viewer_text_link_color), n().getDimensionPixelSize(R.dimen.text_viewer_screen_margin));
                    Analytics.logEvent("SETTINGS", "CLICK", SettingsFragment.this.a(R.string.pref_key_notices));
                    return true;
                }

            });
        }
    }


    @Override
    public void a(View v, Bundle savedInstanceState) {
        super.a(v, savedInstanceState);
        // Set after the super call, so it applies to the view passed in.
        v.setBackgroundColor(android.support.v4.b.a_2.b(l(), R.color.preference_background_color));
    }

}
