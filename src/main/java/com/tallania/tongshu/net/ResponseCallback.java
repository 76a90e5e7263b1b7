package com.tallania.tongshu.net;

/**
 * 请求结果回调，在工作线程中调用
 */
public interface ResponseCallback {

	/**
	 * @param body 响应内容（String）
	 */
	void onSuccess(Object body);

	void onFailure(Exception e);
}
