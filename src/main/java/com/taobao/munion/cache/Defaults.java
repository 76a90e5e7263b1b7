package com.taobao.munion.cache;

/**
 * Bytes the payload writes for missing values.
 */
final class Defaults {
	static final int nullText = 0;
	static final int nullCarrier = 0;
	static final int nullSeparator = 0;
}
