/*
 * Exposes one static zero-length array that code can synchronize on.
 */
package com.tallania.tongshu.database;

public final class LockHolder {
	
	public static final byte[] LOCK = new byte[0];
}
