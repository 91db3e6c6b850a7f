/*
 * Converts a string to pinyin by joining tokens from PinyinConverter: Latin tokens keep their
 * original text, and all others contribute their pinyin.
 */
package com.evrarel.sharephone.display;

import java.util.ArrayList;

public class PinyinUtils {
	
	public static String toPinyin(String chinese) {
		if (chinese == null) {
			// Null in gives null out; empty input or no tokens gives "".
			return null;
		}
		
		PinyinConverter pinyinConverter = PinyinConverter.getInstance();
		ArrayList<PinyinToken> tokens = pinyinConverter.tokenize(chinese);
		StringBuilder builder = new StringBuilder();
		if (tokens != null && tokens.size() > 0) {
			for ( PinyinToken token : tokens) {
				if (PinyinConverter.LATIN == token.type) {
					builder.append(token.text);
				} else {
					builder.append(token.pinyin);
				}
			}
		}
		return builder.toString();
	}


}
