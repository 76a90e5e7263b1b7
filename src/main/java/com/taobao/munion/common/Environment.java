/*
 * Two environments; SdkConfig.getEnvironment always returns PRODUCT.
 */
package com.taobao.munion.common;

public enum Environment {
	TEST, PRODUCT
}
