/*
 * BasicRequest subclass with an empty finish hook, so completion does nothing extra.
 */
package com.taobao.munion.requests;

import com.taobao.munion.net.BasicRequest;

public class PlainRequest extends BasicRequest {

	@Override
	protected final void onFinish() {
	}
}
