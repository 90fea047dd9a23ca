/*
 * Plain JUnit checks of Kana's static tables. indexMap, keyed by table position, and codeMap,
 * keyed by kana code, must each hold every entry. The part helpers split a two-part code into its
 * base kana and small-y kana, and the kanji-origin lookups give the source kanji for both scripts.
 */
package com.renvetor.justlearnhiraganakatakana.kana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class KanaTest {

    @Test
    public void tablePositionsFollowTheRowsAndCodesFindEveryEntry() {
        // Equal sizes mean no two entries collide on a key in either map.
        assertEquals(Kana.entries.length, Kana.indexMap.size());
        assertEquals(Kana.entries.length, Kana.codeMap.size());
        // Positions are 1-based row*10+column: 11 is a and 83 is yu. 82 is the empty gap in the ya
        // row.
        assertEquals("a", Kana.indexMap.get(11).romaji);
        assertEquals("yu", Kana.indexMap.get(83).romaji);
        assertNull(Kana.indexMap.get(82));
        assertEquals("o(wo)", Kana.indexMap.get(105).romaji);
        assertEquals("n", Kana.indexMap.get(111).romaji);
        assertEquals("ga", Kana.indexMap.get(121).romaji);
        assertEquals("kya", Kana.indexMap.get(171).romaji);
        assertEquals("pyo", Kana.indexMap.get(275).romaji);
        // Codes differ from positions: code 1042 is ji(di).
        assertEquals("ji(di)", Kana.codeMap.get(1042).romaji);
    }

    @Test
    public void twoPartSyllablesSplitIntoTheirKanaAndTheSmallYRow() {
        // The first part of 10021 is ki, and the second part of 10023 is yu. Voiced and p-sound
        // combinations such as 11021 and 12061 split the same way.
        assertEquals("ki", Kana.codeMap.get(Kana.firstPartCode(10021)).romaji);
        assertEquals("yu", Kana.codeMap.get(Kana.secondPartCode(10023)).romaji);
        assertEquals("gi", Kana.codeMap.get(Kana.firstPartCode(11021)).romaji);
        assertEquals("pi", Kana.codeMap.get(Kana.firstPartCode(12061)).romaji);
        assertEquals("yo", Kana.codeMap.get(Kana.secondPartCode(12065)).romaji);
    }

    @Test
    public void kanjiOriginsComeFromTheBaseKanaAndBothParts() {
        // The first lookup gives the hiragana origin and the second the katakana one. For a
        // two-part code each is the two parts' kanji joined, so 幾 plus 也 gives 幾也.
        assertEquals("安", Kana.kanjiFirstOf(11));
        assertEquals("阿", Kana.kanjiSecondOf(11));
        assertEquals("波", Kana.kanjiFirstOf(2061));
        assertEquals("八", Kana.kanjiSecondOf(2061));
        assertEquals("幾也", Kana.kanjiFirstOf(11021));
        assertEquals("之由", Kana.kanjiSecondOf(10033));
    }
}
