/*
 * Sends a LogoutRequest each time the scheduler runs it; the result is ignored.
 */
package com.taobao.munion.util;

import com.taobao.munion.requests.LogoutRequest;

final class RefreshTask implements Runnable {

	@Override
	public final void run() {
		LogoutRequest logoutRequest = new LogoutRequest();
		logoutRequest.execute();
	}
	
}
