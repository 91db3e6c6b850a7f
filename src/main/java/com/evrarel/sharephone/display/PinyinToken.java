package com.evrarel.sharephone.display;

/**
 * One tokenized piece of text: its type, its pinyin form and its original text.
 */
public class PinyinToken {

	public int 					type;
	public String               pinyin;
	public String               text;

	public PinyinToken() {
	}

	public PinyinToken(int type, String pinyin, String text) {
		this.type = type;
		this.pinyin = pinyin;
		this.text = text;
	}
}
