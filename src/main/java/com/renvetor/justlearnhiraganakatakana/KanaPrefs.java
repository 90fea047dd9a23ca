package com.renvetor.justlearnhiraganakatakana;

import android.content.Context;

import com.google.gson.Gson;
import com.renvetor.common.settings.AppSettings;
import com.renvetor.justlearnhiraganakatakana.kana.Quiz;

/**
 * Static holder for app settings. Every field keeps its Java default until init or one of the
 * load methods runs.
 */
public class KanaPrefs extends AppSettings
{
    private static Gson gson;

    public static Quiz practiceState;

    public static int groupSelection = 0;
    public static boolean[] rowChecked;

    public static int studyPage;
    public static int practicePage;
    public static int practiceKanaIndex;
    public static int studyKanaIndex;
    public static boolean soundEffectsOn;
    public static boolean unlocked;

    /**
     * The defaults are registered after AppSettings.init(context) and before the reads at the end
     * of this method.
     */
    public static void init(Context context)
    {
        AppSettings.init(context);

        defaults.put(R.string.pref_key_practice, null);
        defaults.put(R.string.pref_key_kana_group_selection_spinner_selection, 0);
        defaults.put(R.string.pref_key_kana_table_row_checked_statuses, null);
        defaults.put(R.string.pref_key_last_study_table_page, 0);
        defaults.put(R.string.pref_key_last_study_kana_position_index, 11);
        defaults.put(R.string.pref_key_last_practice_table_page, 0);
        defaults.put(R.string.pref_key_last_practice_kana_position_index, 11);
        defaults.put(R.string.pref_key_practice_sound_effects,
                context.getResources().getBoolean(R.bool.pref_default_value_practice_sound_effects));
        defaults.put(R.string.pref_key_p, 0);

        gson = new Gson();
        String s = getString(R.string.pref_key_practice);
        // Gson returns null for a missing string, so a fresh Quiz is used and practiceState is
        // never null after init.
        practiceState = gson.fromJson(s, Quiz.class);
        if(practiceState == null) practiceState = new Quiz();

        soundEffectsOn = KanaPrefs.getBoolean(R.string.pref_key_practice_sound_effects);
        // Only the exact stored value 929 counts as unlocked; unlock and lock write 929 and 0.
        unlocked = KanaPrefs.getInt(R.string.pref_key_p) == 929;
    }


    /**
     * Must run after init, because loadRowStatuses uses the gson instance created there.
     */
    public static void loadSettings()
    {
        groupSelection = getInt(R.string.pref_key_kana_group_selection_spinner_selection);
        loadRowStatuses();
        practicePage = getInt(R.string.pref_key_last_practice_table_page);
        practiceKanaIndex = getInt(R.string.pref_key_last_practice_kana_position_index);
    }

    public static void loadStudyProgress()
    {
        studyPage = getInt(R.string.pref_key_last_study_table_page);
        studyKanaIndex = getInt(R.string.pref_key_last_study_kana_position_index);
    }


    public static void loadRowStatuses()
    {
        String rc = getString(R.string.pref_key_kana_table_row_checked_statuses);
        rowChecked = gson.fromJson(rc, boolean[].class);
        // With no saved statuses, 27 rows start unchecked. A saved array keeps the length it was
        // stored with.
        if(rowChecked == null) rowChecked = new boolean[27];
    }

    /**
     * The page and the current studyKanaIndex are stored together, so studyKanaIndex must be set
     * before this call.
     */
    public static void saveStudyProgress(int page)
    {
        studyPage = page;
        // commit() writes synchronously on the calling thread.
        prefs.edit().putInt(getResourceString(R.string.pref_key_last_study_table_page), page)
                .putInt(getResourceString(R.string.pref_key_last_study_kana_position_index), studyKanaIndex).commit();
    }

    public static void savePracticeState()
    {
        // The whole Quiz is serialized, so any field added to Quiz is stored here and restored by
        // init.
        prefs.edit().putString(getResourceString(R.string.pref_key_practice), gson.toJson(practiceState)).commit();
    }

    public static void savePracticePage(int page)
    {
        practicePage = page;
        // Group selection, row statuses and the practice index are saved with the page in one
        // commit.
        prefs.edit().putInt(getResourceString(R.string.pref_key_kana_group_selection_spinner_selection), groupSelection)
                .putString(getResourceString(R.string.pref_key_kana_table_row_checked_statuses), gson.toJson(rowChecked))
                .putInt(getResourceString(R.string.pref_key_last_practice_table_page), page)
                .putInt(getResourceString(R.string.pref_key_last_practice_kana_position_index), practiceKanaIndex).commit();
    }

    public static void unlock()
    {
        unlocked = true;
        prefs.edit().putInt(KanaPrefs.getResourceString(R.string.pref_key_p), 929).commit();
    }

    public static void lock()
    {
        unlocked = false;
        prefs.edit().putInt(KanaPrefs.getResourceString(R.string.pref_key_p), 0).commit();
    }

}
