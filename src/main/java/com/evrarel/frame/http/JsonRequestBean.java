/*
 * Holds the URL, method, charset, context and form parameters for one request.
 */
package com.evrarel.frame.http;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;

public class JsonRequestBean {
	public static final String METHOD_POST = "POST";
	public static final String METHOD_GET = "GET";
	/**
	 * POST unless a caller changes it.
	 */
	public String method = METHOD_POST;
	public String url;
	public Context context;
	File[] files;
	byte[][] bytess;
	/**
	 * Null with the one-argument constructor.
	 */
	public String charset;
	public ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

	public JsonRequestBean(String url) {
		this.url = url;
	}

	public JsonRequestBean(String url, String charset) {
		this.url = url;
		this.charset = charset;
	}

	/**
	 * Appends in call order; repeated keys are kept as separate pairs.
	 */
	public void addParams(String key, String val) {
		params.add(new BasicNameValuePair(key, val));
	}

	@Override
	public String toString() {
		String str = url;
		for (int i = 0; i < params.size(); i++) {
			str = str + "&" + params.get(i).getName() + "="
					+ params.get(i).getValue();
		}
		return str;
	}
}
