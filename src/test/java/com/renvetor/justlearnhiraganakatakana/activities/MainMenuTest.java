/*
 * Starts the app through its manifest launcher, checks that the application class is
 * JustKanaApplication, then taps each menu button and checks which screen it opens.
 */
package com.renvetor.justlearnhiraganakatakana.activities;

import static com.renvetor.justlearnhiraganakatakana.Ui.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.renvetor.justlearnhiraganakatakana.JustKanaApplication;
import com.renvetor.justlearnhiraganakatakana.R;
import com.renvetor.justlearnhiraganakatakana.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    @Test
    public void theAppStartsOnTheMenuThatOpensStudyPracticeAndSettings() throws ClassNotFoundException {
        // The cast holds because the manifest's launcher activity is MainMenuActivity.
        MainMenuActivity menu = (MainMenuActivity) Start.launch();
        assertEquals(JustKanaApplication.class, menu.getApplication().getClass());
        // Buttons and screens pair by index, and getNextStartedActivity removes each intent it
        // returns, so every pass reads only the intent from its own tap.
        int[] buttons = {R.id.menu_study_button, R.id.menu_practice_button, R.id.menu_settings_button};
        Class<?>[] screens = {StudyTableActivity.class, PracticeTableActivity.class, SettingsActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            tap(menu.findViewById(buttons[i]));
            assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
