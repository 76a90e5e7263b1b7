package com.umeng.common.ufp.util;

import java.security.MessageDigest;

/**
 * Stand-in for the Umeng SDK's digest helper: MD5 of bytes, and MD5 hex of a string.
 */
public final class g {

	public static byte[] a(byte[] data) {
		try {
			return MessageDigest.getInstance("MD5").digest(data);
		} catch (Exception e) {
			return new byte[16];
		}
	}

	public static String a(String s) {
		if (s == null) {
			return null;
		}
		byte[] d;
		try {
			d = a(s.getBytes("UTF-8"));
		} catch (java.io.UnsupportedEncodingException e) {
			d = a(s.getBytes());
		}
		StringBuilder sb = new StringBuilder();
		for (byte b : d) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}
}
