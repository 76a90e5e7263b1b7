/*
 * Returns the lowercase hex MD5 of the given bytes, computed by Apache Commons Codec.
 */
package com.tallania.tongshu.util;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * 密码摘要：登录、注册和作品密码都用同一个小写十六进制MD5
 */
public final class HashUtil {

	public static String digest(byte[] input) {
		return DigestUtils.md5Hex(input);
	}
}
