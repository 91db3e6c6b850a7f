/*
 * A lazily created singleton that walks the input once. It buffers consecutive non-Han characters
 * and flushes the buffer as a LATIN token whenever a Han character or the end arrives, so token
 * order follows the text. Readings come back uppercase and without tones.
 */
package com.evrarel.sharephone.display;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;

/**
 * Splits a string into tokens: each Han character becomes a PINYIN token carrying its first
 * reading, and each run of other characters one LATIN token (type 2) carrying the text itself.
 */
public class PinyinConverter {
    public static final int PINYIN = 1;
    public static final int LATIN = 2;

    private static PinyinConverter instance;

    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private PinyinConverter() {
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    public static synchronized PinyinConverter getInstance() {
        if (instance == null) {
            instance = new PinyinConverter();
        }
        return instance;
    }

    /**
     * Example: "ab", then a Han character, then "1" gives LATIN "ab", a PINYIN token, then LATIN
     * "1". Empty input gives an empty list, and null input throws.
     */
    public synchronized ArrayList<PinyinToken> tokenize(String input) {
        ArrayList<PinyinToken> tokens = new ArrayList<>();
        StringBuilder latin = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            String[] readings = null;
            try {
                // Returns null for characters with no Hanyu reading, so those land in the LATIN
                // buffer.
                readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // The format set in the constructor is a valid combination, so this exception
                // means the setup itself is broken.
                throw new IllegalStateException(e);
            }
            if (readings == null || readings.length == 0) {
                latin.append(c);
                continue;
            }
            if (latin.length() > 0) {
                tokens.add(new PinyinToken(LATIN, null, latin.toString()));
                latin.setLength(0);
            }
            // A character with several readings keeps only the first.
            tokens.add(new PinyinToken(PINYIN, readings[0], String.valueOf(c)));
        }
        if (latin.length() > 0) {
            tokens.add(new PinyinToken(LATIN, null, latin.toString()));
        }
        return tokens;
    }
}
