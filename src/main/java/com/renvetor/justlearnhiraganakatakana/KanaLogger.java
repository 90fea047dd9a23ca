/*
 * Sends one analytics event naming a kana, looked up by its index, under the given category.
 */
package com.renvetor.justlearnhiraganakatakana;

import com.renvetor.common.analytics.Analytics;
import com.renvetor.justlearnhiraganakatakana.kana.Kana;

public class KanaLogger
{
    public static void logKana(String category, int kanaType, int kanaIndex)
    {
        Kana kana = Kana.indexMap.get(kanaIndex);
        // Type 0 sends the hiragana, 1 the katakana, and any other value sends both joined by
        // "and".
        Analytics.logEvent("KANA", category,
                kanaType == 0 ? kana.hiragana : kanaType == 1 ? kana.katakana : kana.hiragana + " and " + kana.katakana);
    }
}
