/*
 * Every endpoint is one of two base URLs joined with a path. The constants ending in "/" expect
 * callers to append the segments named in their comments.
 */
package com.tallania.tongshu.config;

/**
 * 服务器接口地址
 */
public final class ApiConfig {

	/**
	 * These are compile-time constant strings, so callers inline them. Changing this base changes
	 * every constant built on it, but only after the callers are recompiled too.
	 */
	public static final String serverUrl = "http://api.storybook.example/";
	/** The same server over HTTPS, for the calls that send a password. */
	public static final String secureServerUrl = "https://api.storybook.example/";

	/** 绘本评论列表：{模板id}/{页码} */
	public static final String RECORD_LIST = serverUrl + "bookv2/bookshop/comment_list/";
	/** 发表绘本评论 */
	public static final String replyUrl = secureServerUrl + "bookv2/bookshop/add_comment";
	/** 阅读排行：{页码}/{用户id} */
	public static final String topTemplateUrl = serverUrl + "bookv2/bookshop/top_tpl_list/";
	/** 微书排行：{页码}/{范围} */
	public static final String topBookUrl = serverUrl + "bookv2/bookshop/weishu_list/";
	/** 模板详情：{模板id} */
	public static final String bookInfoUrl = serverUrl + "bookv2/bookshop/tpl_info/";
	/** 模板播放信息：{模板id}/1/1 */
	public static final String baseUrl = serverUrl + "bookv2/bookshop/tpl_data/";
	/** 品牌列表：{分类id}/{页码}/{用户id} */
	public static final String CATALOG_URL = serverUrl + "bookv2/bookshop/brand_list/";
	/** 同步收藏 */
	public static final String collectUrl = secureServerUrl + "bookv2/bookshop/collect";
	/** 收藏列表 */
	public static final String collectBookListUrl = secureServerUrl + "bookv2/bookshop/collect_list";
	/** 上传图片 */
	public static final String UPLOAD_IMAGE_URL = serverUrl + "common/imageup";
	/**
	 * uploadUrl and uploadImageUrl both equal UPLOAD_IMAGE_URL, so all three hold the same
	 * address.
	 */
	public static final String uploadUrl = UPLOAD_IMAGE_URL;
	public static final String uploadImageUrl = UPLOAD_IMAGE_URL;
	/** 校验作品密码 */
	public static final String url = secureServerUrl + "diybook/check_pwd";
	/** 设置作品密码 */
	public static final String PRODUCT_PWD_URL = secureServerUrl + "diybook/set_pwd";
}
