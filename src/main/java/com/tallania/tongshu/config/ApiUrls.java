package com.tallania.tongshu.config;

/**
 * 服务器接口地址
 */
public final class ApiUrls {

	/** 报名参加活动 */
	public static final String JOIN_ACTIVITY = ApiConfig.secureServerUrl + "familyHelper/quanzi/join_activity";
	/** 修改头像 */
	public static final String UPLOAD_AVATAR = ApiConfig.secureServerUrl + "common/update_avatar";
}
