package com.renvetor.justlearnhiraganakatakana.kana;

import com.renvetor.common.util.RandomUtil;
import com.renvetor.justlearnhiraganakatakana.KanaPrefs;

import java.util.ArrayList;

/*
 *  notes:
 *    a quiz draws symbols from a pool, each symbol is to be recognized as 1 of 4 choices,
 *    a kana is an individual JP syllable that can be drawn on the screen
 */

public class Quiz {

	public boolean ready = false;

	// allItems
	// -------
	// symbols used in the current quiz
	// (all symbols in the test regardless of eliminations, used to generate dummy wrong answers)
	public ArrayList<Integer> allItems = new ArrayList<Integer>(Kana.entries.length);

	// results
	// --------
	// percentage correct of each Kana/symbol in the quiz,
	// indexed same as allItems
	public ArrayList<Integer> results = new ArrayList<Integer>(Kana.entries.length);

	// pool
	// ----
	// list from which symbols are drawn until the quiz is over,
	// a symbol is removed once it has been answered correctly
	public ArrayList<Integer> pool;

	// choices
	// -------
	// identifiers of the 4 possible choices (kana on buttons) for the current round
	public ArrayList<Integer> choices = new ArrayList<Integer>(4);

	//
	// current
	// -------
	// identifier of the currently displayed Kana/symbol
	public int current;

	// wrong
	// -----
	// number of wrong guesses since the pool was started
	public int wrong;

	// right
	// -----
	// number of right guesses since the pool was started
	public int right;

	// percent
	// -------
	// percent of right guesses out of all guesses, computed by updatePercent()
	public int percent;

	/*
	 * roundWrong / roundRight
	 * -----------------------
	 * guesses for the currently displayed symbol; used to calculate the percentage stored
	 * in results for that symbol once it is answered correctly, then reset to 0
	 */
	public int roundWrong;
	public int roundRight;

	// 1: items are offset by 1000, 2: plain items followed by the same items offset by 1000
	public int mode;

	/* -- internal -- */
	public int wrongRound;

	/**
	 * Unboxes the stored Integer so callers get an int.
	 */
	public int valueAt(ArrayList<Integer> list, int index) {
		try {
			return list.get(index);
		} catch(ClassCastException e) {
			return list.get(index);
		}
	}

	/**
	 * KanaPrefs.rowChecked must already be loaded: flagsString loads it, but this method does not.
	 * Checked row i reads indexMap keys (i+1)*10+1 to +5, and absent positions such as 82 are
	 * skipped.
	 */
	public void buildItems() {
		allItems.clear();
		results.clear();

		for(int i=0; i<KanaPrefs.rowChecked.length; i++) {
			if(KanaPrefs.rowChecked[i]) {
				for(int j=0; j<5; j++) {
					Kana kana = Kana.indexMap.get(((i + 1) * 10) + j + 1);
					if(kana != null) {
						// Items hold Kana.index, which stays below 1000, so an added 1000 can
						// always be undone with % 1000.
						allItems.add(kana.index + ((mode == 1) ? 1000 : 0));
						results.add(0);
					}
				}
			}
		}

		// The copies are appended after the plain items, so the first half is plain and the second
		// half holds their +1000 twins. pickChoices relies on this split.
		if(mode == 2) {
			int allCount = allItems.size();
			for(int i=0; i<allCount; i++) {
				allItems.add(valueAt(allItems, i) + 1000);
				results.add(0);
			}

		}

		startRound();
	}

	public void startRound() {
		// This is a copy, so removals during play leave allItems and the positions in results
		// intact.
		pool = new ArrayList<Integer>(allItems);

		wrong = 0;
		right = 0;
		percent = 0;

		pickChoices();

		ready = true;
	}

	public void pickChoices() {

		int chooseNum = RandomUtil.randomInt(0, pool.size() - 1);
		current = valueAt(pool, chooseNum);

		choices.clear();
		// Slot 0 always holds the answer; in mode 2 it stays in plain form until the shift below.
		choices.add((mode == 2) ? current % 1000 : current);
		// This counts all choices including the answer, capped at 4. Mode 2 counts only the plain
		// half, since the twins would repeat those symbols.
		int minWrongChoices = Math.min((mode == 2) ? allItems.size() / 2 : allItems.size(), 4);

		for(int i=0; i<minWrongChoices-1; i++) {

			//different selection length on this one
			if(mode != 2) {
				int toAdd = RandomUtil.randomItemExcluding(0, allItems.size() - 1, allItems, choices);
				choices.add(toAdd);
			} else {
				int toAdd = RandomUtil.randomItemExcluding(0, (allItems.size() / 2) - 1, allItems, choices);
				choices.add(toAdd);
			}
		}

		// With fewer than 4 items, the remaining slots take any item, repeats included, so choices
		// always ends with 4 entries. For example, 3 items give the answer, 2 distinct others and
		// 1 free draw.
		for(int i=0; i<4-minWrongChoices; i++) {
			if(mode != 2) {
				int toAdd = valueAt(allItems, RandomUtil.randomInt(0, allItems.size() - 1));
				choices.add(toAdd);
			} else {
				int toAdd = valueAt(allItems, RandomUtil.randomInt(0, allItems.size() / 2 - 1));
				choices.add(toAdd);
			}
		}

		// must fix choice indices for Kanji forms of kanas starting at 0 then increment by 1000
		if(mode == 2 && current >= 1000) {
			// Moves each choice to the back with 1000 added, which keeps the order and leaves the
			// answer in slot 0.
			for(int i=0; i<4; i++) {
				choices.add(choices.get(0) + 1000);
				choices.remove(0);
			}
		}

		roundRight = 0;
		roundWrong = 0;
	}

	public String flagsString() {
		if(KanaPrefs.rowChecked == null) {
			KanaPrefs.loadRowStatuses();
		}

		String flags = "";

		for(int i=0; i<KanaPrefs.rowChecked.length; i++) {
			flags += KanaPrefs.rowChecked[i] ? "1" : "0";
		}

		return flags;
	}

	public void updatePercent() {
		ready = false;
		// Rounded to the nearest whole percent: 2 right and 1 wrong give 67, and no guesses give
		// 0.
		percent = (wrong + right == 0) ? 0 : Math.round(right * 100f / (wrong + right));
	}

	public boolean isFinished() {
		return pool.isEmpty();
	}

	public void onCorrect() {
		roundRight++;
		right++;

		// Boxed so that remove(Object) removes by value; a plain int would call remove(int index).
		pool.remove(new Integer(current));

		// This local shadows the field percent, which stays unchanged; 1 wrong then 1 right gives
		// 50. allItems holds no repeated values, so indexOf finds this symbol's own slot.
		int percent = (roundWrong + roundRight == 0) ? 0 : Math.round(roundRight * 100f / (roundWrong + roundRight));

		// update its percentage at position of this entry
		results.set(allItems.indexOf(current), percent);

		roundRight = 0;
		roundWrong = 0;
	}

	/**
	 * Only onCorrect shrinks the pool, so a missed symbol keeps the same choices and can be drawn
	 * again.
	 */
	public void onWrong() {
		roundWrong++;
		wrong++;
	}
}
