/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the digest as lowercase hex, wrapping the
 * checked exceptions in RuntimeException.
 */
package com.dorratec.firstfanli.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

	/**
	 * 计算字符串的 MD5 值
	 * @param str
	 * @return 32 位小写十六进制串
	 */
	public static String GetMD5Code(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking drops the sign so each byte prints as exactly two digits, e.g. byte -1
				// becomes 255, "ff"; 16 bytes give 32 characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}
}
