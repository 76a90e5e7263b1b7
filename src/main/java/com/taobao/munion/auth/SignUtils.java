/*
 * Produces the track id sent with authorization requests: an MD5 hex digest over the credentials,
 * device id, timestamp and one randomly chosen APK signature, split around random filler, prefixed
 * by a short header, and followed by an MD5 of the whole result. The header records the chosen
 * signature, the split point and the signature count.
 */
package com.taobao.munion.auth;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

public final class SignUtils {
	private static byte[] salt;

	static {
		try {
			salt = "=\u597dasd1\u54e6231d\u4e2das\u90ced12\u56fd3ssa&731%2\u306esdan\u6765123\u975610"
					.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			;
		}
	}

	private static final char[] ALPHABET = { '0', '1', '2', '3', '4', '5',
			'6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i',
			'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v',
			'w', 'x', 'y', 'z' };
	// byte数组通过toHexChars转hex为字符数组
	private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4',
			'5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	private static String md5Hex(String str) {
		byte[] md5bytes = md5(str.getBytes());
		return new String(toHexChars(md5bytes));
	}

	public static String sign(final String sdkVersion,
			final Map<String, String> params) throws Exception {
		if (null == params) {
			throw new Exception("params couldn't be null.");
		}
		String uuid = params.get("device-uuid");
		String timestamp = params.get("timestamp");
		String appKey = params.get("appKey");
		String appSecret = params.get("appSecret");
		String apkSign = params.get("apkSignature");
		// appKey + "-" + appSecret + "-" + timestamp + "-" + uuid + "-" +
		// applySignatures + "-" + sdkVersion
		if (null == uuid || null == timestamp || null == appKey
				|| null == appSecret || null == apkSign) {
				throw new Exception("uuid, timestamp, appkey, appSecret, apkSign couldn't be null.");
		}

		// apkSign may list several comma-separated signatures; one is picked at random and its
		// index goes into the header.
		String[] signatures = apkSign.split(",");
		int presentIndex = (int) ((Math.random() * 10000) % signatures.length);
		String presentSignature = signatures[presentIndex];

		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(appKey).append("-").append(appSecret).append("-")
				.append(timestamp).append("-").append(uuid).append("-")
				.append(presentSignature).append("-").append(sdkVersion);
		String s = md5Hex(stringBuilder.toString());

		// Millis mod 16 is 0..15, so index_start is 4..19 and the 32-char hash always splits into
		// two nonempty parts.
		int index_start = (int) (System.currentTimeMillis() % 16) + 4;// start
																		// of
																		// 4<=x<=19
		String s_sub1 = s.substring(0, index_start);
		String s_sub2 = s.substring(index_start);

		StringBuilder s3 = new StringBuilder();

		// The index takes two base-36 characters: index 5 becomes "05", index 40 becomes "14".
		if (presentIndex < 36) {
			s3.append('0').append(ALPHABET[presentIndex]);
		} else {
			s3.append(ALPHABET[presentIndex / 36]).append(
					ALPHABET[presentIndex % 36]);
		}
		// 两个字节
		s3.append(ALPHABET[index_start]);// 一个字节 4<=x<=19
		s3.append(ALPHABET[signatures.length]);// 总长度 signatures.length,一个字节

		s3.append(s_sub1);
		// Three filler characters per signature, each from a random salt byte mapped into
		// ALPHABET.
		for (int i = 0; i < signatures.length * 3; i++) {
			int s3_1 = (char) salt[(int) ((Math.random() * 10000) % salt.length)];
			s3_1 = s3_1 > (int) '9' ? s3_1 - (int) 'a' + 10 : s3_1
					- (int) '0';
			s3.append(ALPHABET[Math.abs((byte) s3_1) % 36]);
		}

		s3.append(s_sub2);
		String s4_1 = md5Hex(s3.toString());

		// With two signatures, chosen index 1 and index_start 7, the result is "0172", 7 hash
		// chars, 6 filler chars, the other 25 hash chars, then a 32-char digest: 74 characters.
		StringBuilder track = new StringBuilder(s3).append(s4_1);

		return track.toString();
	}

	/**
	 * @return md5从byte数组中取到的值转为byte数组
	 */
	private static final byte[] md5(byte[] origin) {
		byte[] b = null;
		try {
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			b = messageDigest.digest(origin);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return b;
	}

	/**
	 * @return byte数组通过toHexChars，转hex为字符数组
	 */
	private static final char[] toHexChars(byte[] b) {
		// Each byte yields two lowercase hex digits, high nibble first, so 0xAB becomes "ab".
		int l = b.length;
		char[] c = new char[l << 1];
		int j = 0;
		for (int i = 0; i < l; i++) {
			byte b0 = b[i];
			c[j++] = HEX_DIGITS[(0xf0 & b0) >>> 4];
			c[j++] = HEX_DIGITS[0xf & b0];
		}
		return c;
	}

}
