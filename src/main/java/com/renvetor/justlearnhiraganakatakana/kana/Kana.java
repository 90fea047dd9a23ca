/*
 * Kana holds a fixed table of syllables, each with its romaji, hiragana, katakana and two kanji
 * strings, and a static initializer indexes that table two ways. indexMap keys each entry by a
 * running row number times ten plus the last digit of its code, and codeMap keys it by the code
 * itself. The kanji lookups reduce a code below 10000 to its last three digits. They split a code
 * of 10000 or more into two plain codes and join the kanji strings of both, so entries with empty
 * kanji fields still get kanji text.
 */
package com.renvetor.justlearnhiraganakatakana.kana;

import java.util.HashMap;
import java.util.Map;

public class Kana {

	/**
	 * Each entry's index equals its position in this array. Entries of one row must stay adjacent
	 * and in code order, because the static block starts a new row number whenever the code's row
	 * base changes. Codes of 10000 and above are two-syllable compounds, and their parts are found
	 * through firstPartCode and secondPartCode.
	 */
	public static final Kana[] entries = {
		new Kana(0, 11, "a", "あ", "ア", "安", "阿"),
		new Kana(1, 12, "i", "い", "イ", "以", "伊"),
		new Kana(2, 13, "u", "う", "ウ", "宇", "宇"),
		new Kana(3, 14, "e", "え", "エ", "衣", "江"),
		new Kana(4, 15, "o", "お", "オ", "於", "於"),
		new Kana(5, 21, "ka", "か", "カ", "加", "加"),
		new Kana(6, 22, "ki", "き", "キ", "幾", "幾"),
		new Kana(7, 23, "ku", "く", "ク", "久", "久"),
		new Kana(8, 24, "ke", "け", "ケ", "計", "介"),
		new Kana(9, 25, "ko", "こ", "コ", "已", "已"),
		new Kana(10, 31, "sa", "さ", "サ", "左", "散"),
		new Kana(11, 32, "shi", "し", "シ", "之", "之"),
		new Kana(12, 33, "su", "す", "ス", "寸", "須"),
		new Kana(13, 34, "se", "せ", "セ", "世", "也"),
		new Kana(14, 35, "so", "そ", "ソ", "曾", "曾"),
		new Kana(15, 41, "ta", "た", "タ", "太", "多"),
		new Kana(16, 42, "chi", "ち", "チ", "知", "千"),
		new Kana(17, 43, "tsu", "つ", "ツ", "川", "川"),
		new Kana(18, 44, "te", "て", "テ", "天", "天"),
		new Kana(19, 45, "to", "と", "ト", "止", "止"),
		new Kana(20, 51, "na", "な", "ナ", "奈", "奈"),
		new Kana(21, 52, "ni", "に", "ニ", "仁", "仁"),
		new Kana(22, 53, "nu", "ぬ", "ヌ", "奴", "奴"),
		new Kana(23, 54, "ne", "ね", "ネ", "祢", "祢"),
		new Kana(24, 55, "no", "の", "ノ", "乃", "乃"),
		new Kana(25, 61, "ha", "は", "ハ", "波", "八"),
		new Kana(26, 62, "hi", "ひ", "ヒ", "比", "比"),
		new Kana(27, 63, "fu", "ふ", "フ", "不", "不"),
		new Kana(28, 64, "he", "へ", "ヘ", "部", "部"),
		new Kana(29, 65, "ho", "ほ", "ホ", "保", "保"),
		new Kana(30, 71, "ma", "ま", "マ", "末", "矛"),
		new Kana(31, 72, "mi", "み", "ミ", "美", "三"),
		new Kana(32, 73, "mu", "む", "ム", "武", "牟"),
		new Kana(33, 74, "me", "め", "メ", "女", "女"),
		new Kana(34, 75, "mo", "も", "モ", "毛", "毛"),
		new Kana(35, 81, "ya", "や", "ヤ", "也", "也"),
		new Kana(36, 83, "yu", "ゆ", "ユ", "由", "由"),
		new Kana(37, 85, "yo", "よ", "ヨ", "与", "与"),
		new Kana(38, 91, "ra", "ら", "ラ", "良", "良"),
		new Kana(39, 92, "ri", "り", "リ", "利", "利"),
		new Kana(40, 93, "ru", "る", "ル", "留", "流"),
		new Kana(41, 94, "re", "れ", "レ", "礼", "礼"),
		new Kana(42, 95, "ro", "ろ", "ロ", "呂", "呂"),
		new Kana(43, 101, "wa", "わ", "ワ", "和", "和"),
		new Kana(44, 105, "o(wo)", "を", "ヲ", "遠", "乎"),
		new Kana(45, 111, "n", "ん", "ン", "元", "尔"),
		new Kana(46, 1021, "ga", "が", "ガ", "", ""),
		new Kana(47, 1022, "gi", "ぎ", "ギ", "", ""),
		new Kana(48, 1023, "gu", "ぐ", "グ", "", ""),
		new Kana(49, 1024, "ge", "げ", "ゲ", "", ""),
		new Kana(50, 1025, "go", "ご", "ゴ", "", ""),
		new Kana(51, 1031, "za", "ざ", "ザ", "", ""),
		new Kana(52, 1032, "ji", "じ", "ジ", "", ""),
		new Kana(53, 1033, "zu", "ず", "ズ", "", ""),
		new Kana(54, 1034, "ze", "ぜ", "ゼ", "", ""),
		new Kana(55, 1035, "zo", "ぞ", "ゾ", "", ""),
		new Kana(56, 1041, "da", "だ", "ダ", "", ""),
		new Kana(57, 1042, "ji(di)", "ぢ", "ヂ", "", ""),
		new Kana(58, 1043, "zu(du)", "づ", "ヅ", "", ""),
		new Kana(59, 1044, "de", "で", "デ", "", ""),
		new Kana(60, 1045, "do", "ど", "ド", "", ""),
		new Kana(61, 1061, "ba", "ば", "バ", "", ""),
		new Kana(62, 1062, "bi", "び", "ビ", "", ""),
		new Kana(63, 1063, "bu", "ぶ", "ブ", "", ""),
		new Kana(64, 1064, "be", "べ", "ベ", "", ""),
		new Kana(65, 1065, "bo", "ぼ", "ボ", "", ""),
		new Kana(66, 2061, "pa", "ぱ", "パ", "", ""),
		new Kana(67, 2062, "pi", "ぴ", "ピ", "", ""),
		new Kana(68, 2063, "pu", "ぷ", "プ", "", ""),
		new Kana(69, 2064, "pe", "ぺ", "ペ", "", ""),
		new Kana(70, 2065, "po", "ぽ", "ポ", "", ""),
		new Kana(71, 10021, "kya", "きゃ", "キャ", "", ""),
		new Kana(72, 10023, "kyu", "きゅ", "キュ", "", ""),
		new Kana(73, 10025, "kyo", "きょ", "キョ", "", ""),
		new Kana(74, 10031, "sha", "しゃ", "シャ", "", ""),
		new Kana(75, 10033, "shu", "しゅ", "シュ", "", ""),
		new Kana(76, 10035, "sho", "しょ", "ショ", "", ""),
		new Kana(77, 10041, "cha", "ちゃ", "チャ", "", ""),
		new Kana(78, 10043, "chu", "ちゅ", "チュ", "", ""),
		new Kana(79, 10045, "cho", "ちょ", "チョ", "", ""),
		new Kana(80, 10051, "nya", "にゃ", "ニャ", "", ""),
		new Kana(81, 10053, "nyu", "にゅ", "ニュ", "", ""),
		new Kana(82, 10055, "nyo", "にょ", "ニョ", "", ""),
		new Kana(83, 10061, "hya", "ひゃ", "ヒャ", "", ""),
		new Kana(84, 10063, "hyu", "ひゅ", "ヒュ", "", ""),
		new Kana(85, 10065, "hyo", "ひょ", "ヒョ", "", ""),
		new Kana(86, 10071, "mya", "みゃ", "ミャ", "", ""),
		new Kana(87, 10073, "myu", "みゅ", "ミュ", "", ""),
		new Kana(88, 10075, "myo", "みょ", "ミョ", "", ""),
		new Kana(89, 10091, "rya", "りゃ", "リャ", "", ""),
		new Kana(90, 10093, "ryu", "りゅ", "リュ", "", ""),
		new Kana(91, 10095, "ryo", "りょ", "リョ", "", ""),
		new Kana(92, 11021, "gya", "ぎゃ", "ギャ", "", ""),
		new Kana(93, 11023, "gyu", "ぎゅ", "ギュ", "", ""),
		new Kana(94, 11025, "gyo", "ぎょ", "ギョ", "", ""),
		new Kana(95, 11031, "ja", "じゃ", "ジャ", "", ""),
		new Kana(96, 11033, "ju", "じゅ", "ジュ", "", ""),
		new Kana(97, 11035, "jo", "じょ", "ジョ", "", ""),
		new Kana(98, 11061, "bya", "びゃ", "ビャ", "", ""),
		new Kana(99, 11063, "byu", "びゅ", "ビュ", "", ""),
		new Kana(100, 11065, "byo", "びょ", "ビョ", "", ""),
		new Kana(101, 12061, "pya", "ぴゃ", "ピャ", "", ""),
		new Kana(102, 12063, "pyu", "ぴゅ", "ピュ", "", ""),
		new Kana(103, 12065, "pyo", "ぴょ", "ピョ", "", "")
	};

	/*
	 * indexMap uses (row number * 10) + position in the row as the key,
	 * where row numbers count up from 1 in the order the rows appear above
	 */
	public static final Map<Integer, Kana> indexMap = new HashMap<Integer, Kana>();

	// codeMap uses the data "code" as the key
	public static final Map<Integer, Kana> codeMap = new HashMap<Integer, Kana>();

	/**
	 * Quiz stores this index as its item identifier and adds 1000 to it for a second form of the
	 * same syllable.
	 */
	public final int index;
	public final int code;
	public final String romaji;
	public final String hiragana;
	public final String katakana;
	/**
	 * Entries from index 46 onward leave both kanji strings empty, so read kanji through
	 * kanjiFirstOf or kanjiSecondOf, which fill them in from the base syllables.
	 */
	public final String kanjiFirst;
	public final String kanjiSecond;

	public Kana(int index, int code, String romaji, String hiragana, String katakana, String kanjiFirst, String kanjiSecond) {
		super();
		this.index = index;
		this.code = code;
		this.romaji = romaji;
		this.hiragana = hiragana;
		this.katakana = katakana;
		this.kanjiFirst = kanjiFirst;
		this.kanjiSecond = kanjiSecond;
	}

	static {

		// entries of the same row have to be adjacent in the array above,
		// a new row number is started whenever the row base of the code changes
		int lastRowBase = -1;
		// The row number steps by 10 so that adding the position digit gives the key. The eleven
		// row bases 10 to 110 get 10 to 110, and ga, with row base 1020, gets row 120 and key 121.
		int currentRow = 0;

		for(int i = 0; i < entries.length; i++) {
			// position is the place inside the row, the last digit of the code. rowBase is the code
			// with that digit cleared, so 83 gives 3 and 80.
			int position = entries[i].code % 10;
			// Quiz looks up keys (row * 10) + 1 to 5, so a position digit outside 1 to 5 would
			// never be drawn.
			int rowBase = (entries[i].code - position);
			// Splitting one row base across two places in the array would give it a second row
			// number. A repeated key would overwrite the earlier indexMap entry.
			if(lastRowBase != rowBase) {
				currentRow += 10;
				lastRowBase = rowBase;
			}
			indexMap.put(currentRow + position, entries[i]);
			codeMap.put(entries[i].code, entries[i]);
		}
	}
	
	/**
	 * Keeps the last four digits, clears the position digit and adds 2, which selects the i-column
	 * syllable of that row. For example, 10023 gives 22 (ki) and 11061 gives 1062 (bi).
	 */
	public static int firstPartCode(int compoundCode) {
		return compoundCode % 10000 - compoundCode % 10 + 2;
	}
	
	/**
	 * The position digit 1, 3 or 5 maps to 81, 83 or 85, the codes of ya, yu and yo. For example,
	 * 10023 gives 83.
	 */
	public static int secondPartCode(int compoundCode) {
		return compoundCode % 10 + 80;
	}
	
	/**
	 * Compound codes recurse through compoundKanjiFirst. Plain codes drop their thousands digit,
	 * so 1062 reads the kanji of 62 (hi). A reduced code with no codeMap entry makes get return
	 * null, and the field access throws a NullPointerException.
	 */
	public static String kanjiFirstOf(int code) {
		if(code >= 10000) {
			return compoundKanjiFirst(code);
		} else {
			code = code % 1000;
			return codeMap.get(code).kanjiFirst;
		}
	}
	
	/**
	 * Works like kanjiFirstOf but reads kanjiSecond.
	 */
	public static String kanjiSecondOf(int code) {
		if(code >= 10000) {
			return compoundKanjiSecond(code);
		} else {
			code = code % 1000;
			return codeMap.get(code).kanjiSecond;
		}
	}
	
	/**
	 * For example, 11061 joins the first kanji of 1062, reduced to 62 (hi), with that of 81 (ya),
	 * giving a two-character string.
	 */
	public static String compoundKanjiFirst(int code) {
		return kanjiFirstOf(firstPartCode(code)) + kanjiFirstOf(secondPartCode(code));
	}
	
	/**
	 * Splits the code the same way as compoundKanjiFirst but joins the second kanji strings of the
	 * two parts.
	 */
	public static String compoundKanjiSecond(int code) {
		return kanjiSecondOf(firstPartCode(code)) + kanjiSecondOf(secondPartCode(code));
	}
}
