package com.taobao.munion.net;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

/**
 * Runs a request on a worker thread and reports on the main thread: onStart and onProgress
 * before it goes out, then onSuccess or onError (which defaults to onFailure). With a fragment,
 * an answer that arrives after the fragment has left is dropped.
 */
public abstract class RequestCallback {

	private static Handler mainHandler;

	private final Fragment fragment;

	public RequestCallback() {
		this(null);
	}

	public RequestCallback(Fragment fragment) {
		this.fragment = fragment;
	}

	protected void onStart(int actionType) {
	}

	protected void onProgress(int progress) {
	}

	protected void onSuccess(ResponseData data) {
	}

	protected void onFailure(RequestError error) {
	}

	protected void onError(RequestError error) {
		onFailure(error);
	}

	public final void send(NetRequest request) {
		execute(request);
	}

	public final void execute(final NetRequest request) {
		synchronized (RequestCallback.class) {
			if (mainHandler == null) {
				mainHandler = new Handler(Looper.getMainLooper());
			}
		}
		onStart(0);
		onProgress(0);
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResponseData rd;
				try {
					rd = request.send();
				} catch (Exception e) {
					rd = new ResponseData(-1, null, null, String.valueOf(e));
				}
				final ResponseData result = rd;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						deliver(request, result);
					}
				});
			}
		}, "munion-request").start();
	}

	private void deliver(NetRequest request, ResponseData result) {
		try {
			if (fragment != null && !fragment.isAdded()) {
				return;
			}
			if (result != null && result.isSuccess()) {
				onSuccess(result);
			} else {
				onError(result != null ? result.toError() : new RequestError(-1, "no response"));
			}
		} finally {
			request.finish();
		}
	}
}
