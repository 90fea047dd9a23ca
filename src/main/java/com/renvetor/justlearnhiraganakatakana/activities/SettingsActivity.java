/*
 * Hosts the settings screens in one fragment container under a toolbar whose title follows what is
 * on top. onCreate installs the root SettingsFragment on first creation. onPreferenceStartScreen
 * pushes a SettingsFragment rooted at the chosen nested screen onto the back stack, tagged with
 * that screen's key. onBackPressed resets the title from whichever fragment is on top after the
 * pop. onNewIntent opens the third-party notices or the disclaimer in a TextViewerFragment when
 * the intent data matches the corresponding preference key, and logs an analytics click. The title
 * survives recreation through the saved instance state.
 */
package com.renvetor.justlearnhiraganakatakana.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.PreferenceScreen;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renvetor.common.analytics.AnalyticsTracker;
import com.renvetor.common.io.Streams;
import com.renvetor.common.ui.fragment.TextViewerFragment;
import com.renvetor.common.util.TextUtil;
import com.renvetor.justlearnhiraganakatakana.R;
import com.renvetor.justlearnhiraganakatakana.fragments.SettingsFragment;

public class SettingsActivity extends AppCompatActivity implements
        PreferenceFragmentCompat.OnPreferenceStartScreenCallback {

    @Bind(R.id.toolbar) Toolbar toolbar;

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // super runs first so that the lookup below sees the fragment left on top after the back
        // stack pops.
        super.onBackPressed();

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment instanceof SettingsFragment) {
            // The root fragment is tagged with the class name in onCreate, while nested screens
            // are tagged with their key, so the tag tells the root apart.
            if(SettingsFragment.class.getName().equals(fragment.getTag())) {
                toolbar.setTitle(getString(R.string.menu_settings));
            } else {
                toolbar.setTitle(((SettingsFragment) fragment).getPreferenceScreen().getTitle());
            }
        } else if(fragment instanceof TextViewerFragment) {
            // The tag is compared with the title strings; any other tag falls back to the generic
            // notices title.
            if(getString(R.string.pref_title_disclaimer).equals(fragment.getTag())) {
                toolbar.setTitle(getString(R.string.pref_title_disclaimer));
            } else if(getString(R.string.pref_title_third_party_notices).equals(fragment.getTag())) {
                toolbar.setTitle(getString(R.string.pref_title_third_party_notices));
            } else {
                toolbar.setTitle(getString(R.string.pref_title_notices));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);

        // After recreation the title comes from the value onSaveInstanceState stored under
        // toolbar_title; otherwise the plain settings title is used.
        final String toolbarTitle = savedInstanceState != null ?
                savedInstanceState.getString("toolbar_title") : getString(R.string.menu_settings);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(toolbarTitle);

        // Up navigation takes the same path as the back key, so the title refresh runs either way.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsActivity.this.onBackPressed();
            }
        });

        // Display the fragment as the main content.
        if (savedInstanceState == null) {
            // On recreation the fragment manager restores the existing fragments itself, so
            // replacing again would discard the restored stack.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            transaction.replace(R.id.fragment_container,
                    new SettingsFragment(), SettingsFragment.class.getName());

            transaction.commit();
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent rather than the one that first started
        // the activity.
        setIntent(intent);

        String uri = getIntent().getDataString();

        if (uri != null) {
            int index = uri.indexOf("//");
            if (index != -1) {
                uri = uri.substring(index + 2);
            }

            if (getString(R.string.pref_key_third_party_notices)
                    .equals(uri)) {
                // The notices text goes through formatProductLine, while the disclaimer below goes
                // through textToHtml.
                TextViewerFragment.showText(
                        this,
                        R.id.fragment_container,
                        getString(R.string.pref_title_third_party_notices),
                        TextUtil.formatProductLine(this,Streams.readAll(getResources()
                                .openRawResource(R.raw.third_party_notices))),
                        true,
                        ContextCompat.getColor(this, R.color.text_viewer_background_color),
                        ContextCompat.getColor(this, R.color.text_viewer_text_color),
                        ContextCompat.getColor(this, R.color.text_viewer_text_link_color),
                        getResources().getDimensionPixelSize(R.dimen.text_viewer_screen_margin));

                AnalyticsTracker.track("SETTINGS", "CLICK",
                        getString(R.string.pref_key_third_party_notices));
            } else if( getString(R.string.pref_key_disclaimer)
                    .equals(uri)) {
                TextViewerFragment.showText(
                        this,
                        R.id.fragment_container,
                        getString(R.string.pref_title_disclaimer),
                        TextUtil.textToHtml(this, Streams.readAll(getResources()
                                .openRawResource(R.raw.disclaimer))),
                        true,
                        ContextCompat.getColor(this, R.color.text_viewer_background_color),
                        ContextCompat.getColor(this, R.color.text_viewer_text_color),
                        ContextCompat.getColor(this, R.color.text_viewer_text_link_color),
                        getResources().getDimensionPixelSize(R.dimen.text_viewer_screen_margin));

                AnalyticsTracker.track("SETTINGS", "CLICK",
                        getString(R.string.pref_key_disclaimer));
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate to restore the title after recreation.
        outState.putString("toolbar_title", getSupportActionBar().getTitle().toString());
    }

    @Override
    public boolean onPreferenceStartScreen(PreferenceFragmentCompat preferenceFragment,
                     PreferenceScreen preferenceScreen) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The four animations cover this screen entering, the previous one leaving, and both
        // directions again when back pops the entry.
        transaction.setCustomAnimations(R.anim.anim_activity_open_enter,
                R.anim.anim_activity_open_exit,
                R.anim.anim_activity_close_enter,
                R.anim.anim_activity_close_exit);
        SettingsFragment fragment = new SettingsFragment();
        Bundle args = new Bundle();
        // PreferenceFragmentCompat reads this argument as its root key, so the new fragment shows
        // only the chosen nested screen.
        args.putString("android.support.v7.preference.PreferenceFragmentCompat.PREFERENCE_ROOT",
                preferenceScreen.getKey());
        fragment.setArguments(args);
        // add keeps the previous fragment underneath, and the back stack entry is named by the
        // screen key, so back returns to the parent screen.
        transaction.add(R.id.fragment_container, fragment,
                preferenceScreen.getKey());
        transaction.addToBackStack(preferenceScreen.getKey());
        transaction.commit();

        toolbar.setTitle(preferenceScreen.getTitle().toString());

        // Returning true tells the preference framework that the navigation has been handled here.
        return true;
    }
}
