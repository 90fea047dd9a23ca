/*
 * Plain JUnit tests of Quiz's item building, choice picking and per-item and overall scoring. The
 * quiz() helper rebuilds the shared static row selection before each quiz, sets the mode (0
 * hiragana, 1 katakana, 2 both) and builds the items, leaving the quiz ready to answer. Later
 * tests trace one full round with two items to check the score arithmetic and the reset.
 */
package com.renvetor.justlearnhiraganakatakana.kana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renvetor.justlearnhiraganakatakana.KanaPrefs;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

public class QuizTest {

    static Quiz quiz(int mode, int... rows) {
        // rowChecked is static and shared, so each call replaces it with a fresh 27-row array to
        // keep earlier tests' selections from leaking in.
        KanaPrefs.rowChecked = new boolean[27];
        for (int row : rows) KanaPrefs.rowChecked[row] = true;
        Quiz quiz = new Quiz();
        quiz.mode = mode;
        quiz.buildItems();
        return quiz;
    }

    @Test
    public void itemsAreTheKanaOfTheCheckedRowsInTheTabsScript() {
        // Items are kana codes: row 0 gives 0 to 4 and row 7 gives three codes. Katakana codes are
        // the hiragana ones plus 1000, and mode 2 lists hiragana first.
        assertEquals(Arrays.asList(0, 1, 2, 3, 4, 35, 36, 37), quiz(0, 0, 7).allItems);
        assertEquals(Arrays.asList(1043, 1044), quiz(1, 9).allItems);
        Quiz both = quiz(2, 0);
        assertEquals(Arrays.asList(0, 1, 2, 3, 4, 1000, 1001, 1002, 1003, 1004), both.allItems);
        // Each item gets one result slot and starts in the pool.
        assertEquals(10, both.results.size());
        assertEquals(10, both.pool.size());
        assertTrue(both.ready);
    }

    @Test
    public void choicesHoldTheAnswerFirstAndNoRepeatsInTheQuestionsScript() {
        // Fifty draws per mode check four distinct choices, the answer first, and every choice in
        // the answer's script (a code of 1000 or more means katakana).
        for (int mode = 0; mode < 3; mode++) {
            Quiz quiz = quiz(mode, 0, 7);
            for (int i = 0; i < 50; i++) {
                quiz.pickChoices();
                assertEquals(4, quiz.choices.size());
                assertEquals(quiz.current, (int) quiz.choices.get(0));
                assertEquals(4, new HashSet<>(quiz.choices).size());
                for (int choice : quiz.choices) assertEquals(quiz.current >= 1000, choice >= 1000);
            }
        }
        // Row 9 alone holds only two kana, yet four choices are still returned, all taken from
        // allItems.
        Quiz two = quiz(0, 9);
        two.pickChoices();
        assertEquals(4, two.choices.size());
        assertTrue(two.allItems.containsAll(two.choices));
    }

    @Test
    public void answersCountPerItemAndOverallUntilThePoolIsEmpty() {
        // One wrong answer then one right on the first item gives 1 of 2, or 50, and removes it
        // from the pool, leaving one item.
        Quiz quiz = quiz(0, 9);
        int first = quiz.current;
        quiz.onWrong();
        quiz.onCorrect();
        assertEquals(50, (int) quiz.results.get(quiz.allItems.indexOf(first)));
        assertFalse(quiz.isFinished());
        assertEquals(1, quiz.pool.size());

        // Picking again moves current to the one remaining item.
        quiz.pickChoices();
        int second = quiz.current;
        quiz.onCorrect();
        assertEquals(100, (int) quiz.results.get(quiz.allItems.indexOf(second)));
        assertTrue(quiz.isFinished());
        quiz.updatePercent();
        // Overall 2 right out of 3 answers is 66.7%, shown as 67.
        assertEquals(67, quiz.percent);
        assertEquals(2, quiz.right);
        assertEquals(1, quiz.wrong);
        assertFalse(quiz.ready);

        // A new round refills the pool with both items, zeroes the counts and sets ready again.
        quiz.startRound();
        assertEquals(2, quiz.pool.size());
        assertEquals(0, quiz.right + quiz.wrong);
        assertTrue(quiz.ready);
    }
}
