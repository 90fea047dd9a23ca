/*
 * Builds the settings preference screens from one XML resource, stores their values in a named
 * shared-preferences file, and attaches click listeners to the items on whichever screen is shown.
 * onCreatePreferences picks its branch from the root key it is given: the top screen (null or the
 * root key), the help screen or the about screen. Each branch wires only the preferences inside
 * that subtree. Every listener logs an analytics click event under a preference key, and some also
 * start an outside action (rating, web page, e-mail) or push a text viewer into the activity's
 * fragment container. The remove-ads item is set up from the unlock flag each time the top screen
 * is built, showing either thank-you texts or the purchase prompt.
 */
package com.renvetor.justlearnhiraganakatakana.fragments;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.view.View;

import com.renvetor.common.analytics.Analytics;
import com.renvetor.common.ui.fragment.TextViewerFragment;
import com.renvetor.common.io.Streams;
import com.renvetor.common.util.IntentHelper;
import com.renvetor.common.util.TextUtil;
import com.renvetor.justlearnhiraganakatakana.KanaPrefs;
import com.renvetor.justlearnhiraganakatakana.R;
import com.renvetor.justlearnhiraganakatakana.activities.SettingsActivity;

public class SettingsFragment extends PreferenceFragmentCompat {


    /**
     * Reuses the remove-ads preference under its own key and gives it the thank-you title and
     * summary. Its listener logs under the separate thank-you key and returns true, so the click
     * is consumed.
     */
    private void showRemoveAdsThankYou() {
        Preference removeAdsThankYou = findPreference(getString(R.string.pref_key_remove_ads));
        removeAdsThankYou.setTitle(R.string.pref_title_remove_ads_thank_you);
        removeAdsThankYou.setSummary(R.string.pref_summary_remove_ads_thank_you);
        removeAdsThankYou.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

            @Override
            public boolean onPreferenceClick(Preference preference) {
                Analytics.logEvent("SETTINGS", "CLICK", SettingsFragment.this.getString(R.string.pref_key_remove_ads_thank_you));
                return true;
            }

        });
    }


    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
    }


    @Override
    public void onCreatePreferences(Bundle state, String key) {
        // The file name has to be set before the XML is inflated, because the inflated preferences
        // read their stored values through this manager. Set afterwards, the values loaded during
        // inflation would come from the default file.
        getPreferenceManager().setSharedPreferencesName(KanaPrefs.settingsFileName());
        // With a non-null key, only the subtree under the preference with that key becomes this
        // screen; with null, the whole XML is used.
        setPreferencesFromResource(R.xml.settings_preferences, key);

        // A null key means the top level. Each branch looks up only preferences that exist in its
        // own subtree, because findPreference searches only the hierarchy that is shown.
        if (key == null || key.equals(getString(R.string.pref_key_root))) {
            // Rating is fully handled here, so the listener returns true and the click goes no
            // further.
            findPreference(getString(R.string.pref_key_rate)).setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                @Override
                public boolean onPreferenceClick(Preference preference) {
                    IntentHelper.rateApp(getActivity());
                    Analytics.logEvent("SETTINGS", "CLICK", SettingsFragment.this.getString(R.string.pref_key_rate));
                    return true;
                }

            });

            // Returning false lets the library's default click handling continue, for example
            // opening the nested screen this preference heads.
            findPreference(getString(R.string.pref_key_help_and_request)).setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                @Override
                public boolean onPreferenceClick(Preference preference) {
                    Analytics.logEvent("SETTINGS", "CLICK", SettingsFragment.this.getString(R.string.pref_key_help_and_request));
                    return false;
                }

            });

            // The flag is read only while the screen is built, so a later change shows only once
            // the preferences are created again.
            if (KanaPrefs.unlocked) {
                showRemoveAdsThankYou();
            } else {
                // When not unlocked, the same preference gets the purchase title and summary. Its
                // listener logs the click and returns false, leaving the click to default
                // handling.
                Preference removeAds = findPreference(getString(R.string.pref_key_remove_ads));
                removeAds.setTitle(R.string.pref_title_remove_ads);
                removeAds.setSummary(R.string.pref_summary_remove_ads);

                removeAds.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        SettingsActivity activity = (SettingsActivity) getActivity();
                        Analytics.logEvent("SETTINGS", "CLICK", SettingsFragment.this.getString(R.string.pref_key_remove_ads));
                        return false;
                    }

                });
            }

            // Like help, the about entry only logs and returns false, so default handling can
            // proceed.
            findPreference(getString(R.string.pref_key_about)).setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                @Override
                public boolean onPreferenceClick(Preference preference) {
                    Analytics.logEvent("SETTINGS", "CLICK", SettingsFragment.this.getString(R.string.pref_key_about));
                    return false;
                }

            });
        } else if (key.equals(getString(R.string.pref_key_help_and_request))) {
            // Help screen, reached when the fragment is created with the help key as its root. The
            // FAQ and forum items open web addresses taken from string resources.
            findPreference(getString(R.string.pref_key_faq)).setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                @Override
                public boolean onPreferenceClick(Preference preference) {
                    IntentHelper.openWebsite(getActivity(), SettingsFragment.this.getString(R.string.url_faq_address));
                    Analytics.logEvent("SETTINGS", "CLICK", SettingsFragment.this.getString(R.string.pref_key_faq));
                    return false;
                }

            });

            findPreference(getString(R.string.pref_key_forum)).setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                @Override
                public boolean onPreferenceClick(Preference preference) {
                    IntentHelper.openWebsite(getActivity(), SettingsFragment.this.getString(R.string.url_forum_address));
                    Analytics.logEvent("SETTINGS", "CLICK", SettingsFragment.this.getString(R.string.pref_key_forum));
                    return false;
                }

            });

            // Mails the address in resources with the app name as the third argument and null as
            // the last. It returns true, unlike the web links on this screen.
            findPreference(getString(R.string.pref_key_email)).setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                @Override
                public boolean onPreferenceClick(Preference preference) {
                    IntentHelper.sendEmail(getActivity(), SettingsFragment.this.getString(R.string.url_email_address), SettingsFragment.this.getString(R.string.app_name), null);
                    Analytics.logEvent("SETTINGS", "CLICK", SettingsFragment.this.getString(R.string.pref_key_email));
                    return true;
                }

            });
        } else if (key.equals(getString(R.string.pref_key_about))) {
            // About screen, reached when the fragment is created with the about key as its root.
            findPreference(getString(R.string.pref_key_changelog)).setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // Reads the whole raw changelog into a string, formats it and shows it in a
                    // text viewer inside the activity's fragment_container. Colors and margin come
                    // from resources. The cast expects the host to be an AppCompatActivity.
                    TextViewerFragment.showText((AppCompatActivity) getActivity(), R.id.fragment_container, SettingsFragment.this.getString(R.string.pref_title_changelog), TextUtil.formatChangelog(getContext(), Streams.readAll(getResources().openRawResource(R.raw.changelog))), true,
                            ContextCompat.getColor(getContext(), R.color.text_viewer_background_color), ContextCompat.getColor(getContext(), R.color.text_viewer_text_color), ContextCompat.getColor(getContext(), R.color.text_viewer_text_link_color), getResources().getDimensionPixelSize(R.dimen.text_viewer_screen_margin));
                    Analytics.logEvent("SETTINGS", "CLICK", SettingsFragment.this.getString(R.string.pref_key_changelog));
                    return true;
                }

            });

            // The social-page items pass a page or user name from string resources, not a full
            // address, and return false.
            findPreference(getString(R.string.pref_key_facebook)).setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                @Override
                public boolean onPreferenceClick(Preference preference) {
                    IntentHelper.openFacebookPage(getActivity(), SettingsFragment.this.getString(R.string.url_facebook_page_name));
                    Analytics.logEvent("SETTINGS", "CLICK", SettingsFragment.this.getString(R.string.pref_key_facebook));
                    return false;
                }

            });

            findPreference(getString(R.string.pref_key_google_plus)).setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                @Override
                public boolean onPreferenceClick(Preference preference) {
                    IntentHelper.openGooglePlusPage(getActivity(), SettingsFragment.this.getString(R.string.url_google_plus_page_name));
                    Analytics.logEvent("SETTINGS", "CLICK", SettingsFragment.this.getString(R.string.pref_key_google_plus));
                    return false;
                }

            });

            findPreference(getString(R.string.pref_key_twitter)).setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                @Override
                public boolean onPreferenceClick(Preference preference) {
                    IntentHelper.openTwitterPage(getActivity(), SettingsFragment.this.getString(R.string.url_twitter_user_name));
                    Analytics.logEvent("SETTINGS", "CLICK", SettingsFragment.this.getString(R.string.pref_key_twitter));
                    return false;
                }

            });

            // Opens the website address from resources, logs the click and returns false.
            findPreference(getString(R.string.pref_key_creations_website)).setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                @Override
                public boolean onPreferenceClick(Preference preference) {
                    IntentHelper.openWebsite(getActivity(), SettingsFragment.this.getString(R.string.url_creations_website_address));
                    Analytics.logEvent("SETTINGS", "CLICK", SettingsFragment.this.getString(R.string.pref_key_creations_website));
                    return false;
                }

            });

            findPreference(getString(R.string.pref_key_notices)).setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // Uses the same viewer and styling as the changelog, but the raw notices text
                    // goes through TextUtil.toHtmlBreaks instead of the changelog formatter.
                    TextViewerFragment.showText((AppCompatActivity) getActivity(), R.id.fragment_container, SettingsFragment.this.getString(R.string.pref_title_notices), TextUtil.toHtmlBreaks(getContext(), Streams.readAll(getResources().openRawResource(R.raw.notices))), true,
                            ContextCompat.getColor(getContext(), R.color.text_viewer_background_color), ContextCompat.getColor(getContext(), R.color.text_viewer_text_color), ContextCompat.getColor(getContext(), R.color.text_viewer_text_link_color), getResources().getDimensionPixelSize(R.dimen.text_viewer_screen_margin));
                    Analytics.logEvent("SETTINGS", "CLICK", SettingsFragment.this.getString(R.string.pref_key_notices));
                    return true;
                }

            });
        }
    }


    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Paints the root view, once super has set it up, with the preference background color.
        v.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.preference_background_color));
    }

}
