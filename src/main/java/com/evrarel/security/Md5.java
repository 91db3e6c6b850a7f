/*
 * Hashes strings, by default with MD5, into lowercase hex; the check methods recompute a hash and
 * compare it with a stored one, optionally after appending a salt to the password.
 */
package com.evrarel.security;

import android.text.TextUtils;

import java.security.MessageDigest;

public class Md5 {
	private static final String[] hexDigits = { "0", "1", "2", "3", "4", "5",
		"6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };

	public static String byteArrayToHexString(byte[] b) {
		StringBuffer resultSb = new StringBuffer();
		for (int i = 0; i < b.length; i++)
			resultSb.append(byteToHexString(b[i]));
		return resultSb.toString();
	}

	private static String byteToHexString(byte b) {
		int n = b;
		// Signed bytes are shifted to 0..255 before splitting into high and low nibbles: -1
		// becomes 255, giving "ff".
		if (n < 0)
			n += 256;
		int d1 = n / 16;
		int d2 = n % 16;
		return hexDigits[d1] + hexDigits[d2];
	}

	public static final boolean checkMD5(String md5, String source) {
		// Comparison is case-sensitive against the lowercase output, and a null md5 argument
		// throws NullPointerException.
		return md5.equals(encode(source, "MD5"));
	}

	public static final boolean checkMD5(String md5, String password, String salt) {
		return md5.equals(encodeWithSalt(password, salt));
	}

	public static String encode(String source) {
		return encode(source, "MD5");
	}

	/**
	 * Hashes the UTF-8 bytes of source with the given algorithm; returns null on null input or failure.
	 */
	public static final String encode(String source, String algorithm) {
		String returnString = null;
		if ((source == null) || (algorithm == null)) return returnString;
		try {
			MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
			byte[] md5 = messageDigest.digest(source.getBytes("UTF-8"));
			returnString = byteArrayToHexString(md5);
		} catch (Exception e) {
			// An unknown algorithm name or any other exception yields null instead of propagating.
			returnString = null;
		}
		return returnString;
	}

	public static String encodeWithSalt(String password, String salt) {
		return encode(mergePasswordAndSalt(password, salt), "MD5");
	}

	public static final String getMD5(String source) {
		return encode(source, "MD5");
	}

	private static String mergePasswordAndSalt(String password, String salt) {
		// A null or empty password becomes "" and the salt is appended only when non-empty, so
		// "abc" with "xyz" hashes "abcxyz".
		if (TextUtils.isEmpty(password))
			password = "";
		if (!TextUtils.isEmpty(salt))
			password = password + salt.toString();
		return password;
	}
}
