/*
 * Runs each HttpRequest on one shared three-thread pool, created lazily by init, which both entry
 * points call first.
 */
package com.tallania.tongshu.net;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 在后台线程池中执行请求，结果交给请求的回调
 */
public final class RequestExecutor {

	private static RequestExecutor instance;
	private static ExecutorService executor;

	private RequestExecutor() {
	}

	/**
	 * Synchronized so concurrent first calls create only one pool.
	 */
	public static synchronized void init() {
		if (executor == null) {
			executor = Executors.newFixedThreadPool(3);
		}
	}

	public static synchronized RequestExecutor getInstance() {
		init();
		if (instance == null) {
			instance = new RequestExecutor();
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
					// Any exception from send, including a non-200 status, goes to onFailure on
					// the pool thread.
					request.callback.onFailure(e);
					return;
				}
				// Outside the try, so an exception thrown by onSuccess never reaches onFailure.
				request.callback.onSuccess(body);
			}
		});
	}
}
