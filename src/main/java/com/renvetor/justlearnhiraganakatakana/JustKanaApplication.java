package com.renvetor.justlearnhiraganakatakana;

import android.app.Application;

import com.renvetor.common.analytics.Analytics;

/**
 * Loads the stored preferences at startup and reports the sound effects setting.
 */
public class JustKanaApplication extends Application
{
    @Override
    public void onCreate ()
    {
        super.onCreate ();
        // init must run first, because soundEffectsOn is only filled in there and is otherwise
        // still false.
        KanaPrefs.init(getApplicationContext());
        Analytics.setCustomDimension(1, String.valueOf(KanaPrefs.soundEffectsOn));
    }
}
