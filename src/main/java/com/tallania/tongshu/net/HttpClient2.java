package com.tallania.tongshu.net;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 在后台线程池中执行请求，结果交给请求的回调
 */
public final class HttpClient2 {

	private static HttpClient2 instance;
	private static ExecutorService executor;

	private HttpClient2() {
	}

	public static synchronized void init() {
		if (executor == null) {
			executor = Executors.newFixedThreadPool(3);
		}
	}

	public static synchronized HttpClient2 getInstance() {
		init();
		if (instance == null) {
			instance = new HttpClient2();
		}
		return instance;
	}

	public static void execute(final HttpRequest request) {
		init();
		executor.execute(new Runnable() {
			public void run() {
				String body;
				try {
					body = request.send();
				} catch (Exception e) {
					request.callback.onFailure(e);
					return;
				}
				request.callback.onSuccess(body);
			}
		});
	}
}
