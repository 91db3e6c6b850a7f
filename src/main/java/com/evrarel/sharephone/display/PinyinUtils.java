package com.evrarel.sharephone.display;

import java.util.ArrayList;

public class PinyinUtils {
	
	/**
	 * Null input gives null; input with no tokens gives "".
	 */
	public static String toPinyin(String chinese) {
		String result = null;
		if (chinese == null) {
			return result;
		}
		
		PinyinConverter pinyinConverter = PinyinConverter.getInstance();
		ArrayList<PinyinToken> tokens = pinyinConverter.tokenize(chinese);
		StringBuilder builer = new StringBuilder();
		if (tokens != null && tokens.size() > 0) {
			for ( PinyinToken token : tokens) {
				if (2 == token.type) {
					builer.append(token.text);
				} else {
					builer.append(token.pinyin);
				}
			}
		}
		result = builer.toString();
		return result;
	}


}
