/*
 * Lets the user pick the practice direction, stores it in the shared Quiz, builds the Quiz's items
 * and hands over to PracticeActivity.
 */
package com.renvetor.justlearnhiraganakatakana.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvetor.justlearnhiraganakatakana.KanaPrefs;
import com.renvetor.justlearnhiraganakatakana.R;

public class PracticeModeActivity extends AppCompatActivity
{
    @OnClick({R.id.romaji_to_kana_mode_button,
            R.id.kana_to_romaji_mode_button})
    public void OnButtonClicked(View button)
    {
        // wrongRound serves as the mode. 1 asks with romaji and shows kana answers, and 2 asks
        // with kana and shows romaji answers, as PracticeActivity reads it.
        switch(button.getId())
        {
            case R.id.romaji_to_kana_mode_button:
                KanaPrefs.practiceState.wrongRound = 1;
                break;
            case R.id.kana_to_romaji_mode_button:
                KanaPrefs.practiceState.wrongRound = 2;
                break;
        }
        // Items are built only after the mode is set. This screen then finishes, so leaving
        // practice does not return to it.
        KanaPrefs.practiceState.buildItems();
        startActivity(new Intent(this, PracticeActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_mode);
        ButterKnife.bind(this);
    }
}
