package com.umeng.newxp.common;

/**
 * Stand-in for the Umeng ad SDK's settings. The open-platform credentials (MTOP_*) are the host
 * app's own to set; this app sets none.
 */
public class ExchangeConstants {

	public static String MTOP_APPKEY;

	public static String MTOP_APP_SECRET;

	/** Comma-separated APK signatures. */
	public static String MTOP_APP_SIGNATURE;

	public static String sdk_version = "1.0";

	public static String protocol_version = "1.0";

	public static String LOG_TAG = "ExchangeSDK";

	public static boolean DETAIL_PAGE = false;
}
