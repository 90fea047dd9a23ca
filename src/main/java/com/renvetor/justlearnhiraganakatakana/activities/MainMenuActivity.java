/*
 * Main menu screen whose three buttons open the study, practice and settings screens. Each time it
 * becomes visible, it syncs the cached sound flag with the stored preference. It also reopens a
 * practice session whose saved Quiz is still marked ready.
 */
package com.renvetor.justlearnhiraganakatakana.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvetor.common.analytics.Analytics;
import com.renvetor.justlearnhiraganakatakana.KanaPrefs;
import com.renvetor.justlearnhiraganakatakana.R;

public class MainMenuActivity extends AppCompatActivity
{
    @OnClick(R.id.menu_study_button)
    public void onButtonMenuStudyClicked()
    {
        startActivity(new Intent(this, StudyTableActivity.class));
    }

    @OnClick(R.id.menu_practice_button)
    public void onButtonMenuPracticeClicked()
    {
        startActivity(new Intent(this, PracticeTableActivity.class));
    }

    @OnClick(R.id.menu_settings_button)
    public void onButtonMenuSettingsClicked()
    {
        startActivity(new Intent(this, SettingsActivity.class));
    }

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // A copy opened on top of other activities closes at once without inflating its layout.
        if(!this.isTaskRoot())
        {
            finish();
        }
        else
        {
            setContentView(R.layout.activity_main_menu);
            ButterKnife.bind(this);

            setSupportActionBar(toolbar);

            getSupportActionBar().show();
        }

    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // A ready Quiz means a session was left open, so it is resumed. wrongRound 2 is the
        // kana-to-romaji mode, as PracticeModeActivity sets it.
        if(KanaPrefs.practiceState.ready)
        {
            startActivity(new Intent(this, PracticeActivity.class));
            Analytics.logEvent(KanaPrefs.practiceState.wrongRound == 2 ? "PRACTICE_KANA_TO_ROMAJI" : "PRACTICE_ROMAJI_TO_KANA", "RESUME");
        }
    }

    @Override
    protected void onStart()
    {

        // This runs before super.onStart, so a change made in settings reaches the cached flag and
        // the analytics dimension. The preference is read again on every start.
        if(KanaPrefs.soundEffectsOn != KanaPrefs.getBoolean(R.string.pref_key_practice_sound_effects))
        {
            KanaPrefs.soundEffectsOn = !KanaPrefs.soundEffectsOn;
            Analytics.setCustomDimension(1, String.valueOf(KanaPrefs.soundEffectsOn));
        }

        super.onStart();
    }
}
