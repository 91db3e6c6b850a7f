/*
 * Encrypts and decrypts strings with DES using a key built from the key string's bytes, carrying
 * cipher text as uppercase hex. encode turns text and key into bytes, runs the cipher in encrypt
 * mode and hex-encodes the result through byte2hex; decode reverses this by parsing hex with
 * hex2byte, decrypting and rebuilding a String. Both sides convert text with the platform default
 * charset, so a round trip only matches when both run with the same charset.
 */
package com.evrarel.security;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * Des对称加密解密
 * 
 */
public class DESHelper {
	/** 采用 DES */
	private static final String algorithm = "DES";

	/**
	 * 将 byte[]转换为十六进制字符串
	 * 
	 * @param b
	 *            byte[]
	 * @return String
	 */
	private static final String byte2hex(byte[] b) {
		StringBuffer result = new StringBuffer();
		for (int i = 0; i < b.length; i++) {
			// Adding 0x100 forces three hex digits so substring(1) keeps two with any leading
			// zero: byte 0x0A gives 266, "10a", then "0A".
			result.append((Integer.toHexString((b[i] & 0xFF) + 0x100)
					.substring(1)).toUpperCase());
		}
		return result.toString();
	}

	/**
	 * 解密方法
	 * 
	 * @param src
	 * @param key
	 * @return
	 */
	public final static String decode(String src, String key) {
		// 用指定的密钥解密密文
		byte[] stringBytes = decode(hex2byte(src), key.getBytes());
		// 解密之后,可按需进行转码
		return new String(stringBytes);
	}

	/**
	 * 用指定的密钥解密数据，失败时抛出带原因的 IllegalArgumentException
	 * 
	 * @param src
	 *            byte[]
	 * @param key
	 *            byte[]
	 * @return byte[]
	 */
	private final static byte[] decode(byte[] src, byte[] key) {
		// 从原始密钥数据创建SecretKeySpec对象
		SecretKeySpec securekey = new SecretKeySpec(key, algorithm);
		// 解密对象
		Cipher cipher;
		// Any failure, from an unknown algorithm to a wrong key length or bad padding, is wrapped
		// in IllegalArgumentException, while encode passes its checked exceptions through.
		try {
			// 创建解密对象
			cipher = Cipher.getInstance(algorithm);
			// 用密钥初始化Cipher对象
			cipher.init(Cipher.DECRYPT_MODE, securekey);
			// 解密
			return cipher.doFinal(src);
		} catch (Exception e1) {
			throw new IllegalArgumentException(e1);
		}
	}

	/**
	 * 数据加密，明文是字符串
	 * 
	 * @param password
	 * @param key
	 * @return
	 * @throws InvalidKeyException
	 * @throws NoSuchAlgorithmException
	 * @throws BadPaddingException
	 * @throws IllegalBlockSizeException
	 * @throws NoSuchPaddingException
	 */
	public final static String encode(String password, String key)
			throws InvalidKeyException, NoSuchAlgorithmException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		return encode(password.getBytes(), key.getBytes());
	}

	/**
	 * 用指定的密钥加密数据
	 * 
	 * @param src
	 *            byte[]
	 * @param key
	 *            byte[]
	 * @return String
	 * @throws InvalidKeyException
	 * @throws NoSuchAlgorithmException
	 * @throws BadPaddingException
	 * @throws IllegalBlockSizeException
	 * @throws NoSuchPaddingException
	 */
	private final static String encode(byte[] src, byte[] key)
			throws InvalidKeyException, NoSuchAlgorithmException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		// 从原始密钥数据创建一个SecretKeySpec对象
		SecretKeySpec securekey = new SecretKeySpec(key, algorithm);

		// 加密对象
		Cipher cipher;
		// 创建加密对象
		cipher = Cipher.getInstance(algorithm);

		// 用密钥初始化Cipher对象
		cipher.init(Cipher.ENCRYPT_MODE, securekey);

		// 加密
		byte[] encodebyte = cipher.doFinal(src);

		// 将加密数据转化为字符串
		return byte2hex(encodebyte);
	}

	/**
	 * 将 16 进制的字符串转换为 byte[]
	 * 
	 * @param hexString
	 * @return byte[]
	 */
	public static final byte[] hex2byte(String hexString) {
		// An odd trailing character is dropped and a non-hex pair throws NumberFormatException;
		// either case parses, so "0AFF" gives 10 and -1.
		byte[] b = new byte[hexString.length() / 2];

		for (int i = 0; i < b.length; i++)
			b[i] = (byte) Integer.parseInt(hexString.substring(i * 2,
					i * 2 + 2), 16);

		return b;
	}

	/**
	 * Runs one encode and decode round trip and prints the key, cipher text, result and source;
	 * any exception is printed rather than thrown.
	 */
	public static void main(String[] args) {
		try {
			String sourcestr = "";
			String key = "";
			String encodestr = encode(sourcestr, key);
			String decodestr = decode(encodestr, key);
			System.out.println("key:" + key);
			System.out.println("encode:" + encodestr);
			System.out.println("decode:" + decodestr);
			System.out.println("source:" + sourcestr);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
