/*
 * Callback for the wall data request started by Ewall2Fragment.fetchData. Progress shows the
 * owner's loading state. Success merges the response into the owner's data and loads the page. An
 * error switches the owner to its failed state. Results are dropped once the activity is gone or
 * finishing, or the fragment is detached.
 */
package com.taobao.munion.ewall2;

import com.taobao.munion.net.RequestCallback;
import com.taobao.munion.net.ResponseData;
import com.taobao.munion.net.RequestError;

/**
 * 请求应用墙数据，成功后加载页面
 */
final class Ewall2DataRequest extends RequestCallback {

	final Ewall2Fragment owner;

	Ewall2DataRequest(Ewall2Fragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	protected final void onProgress(int progress) {
		owner.startLoadingStatus();
		super.onProgress(progress);
	}

	@Override
	protected final void onSuccess(ResponseData data) {
		
		if(null == owner.getActivity() || owner.getActivity().isFinishing()  ){
			return;
		}
		if (owner.isAdded()) {
			// The merge must come before loadPage, which reads wallCount, mainFrameUrl and the
			// other fields of data.
			Ewall2Data.loadFrom(this.owner.data, data);
			this.owner.loadPage();
			owner.stopLoadingStatus();
		}
	}

	@Override
	protected final void onError(RequestError data) {
		if(null == owner.getActivity() || owner.getActivity().isFinishing()  ){
			return;
		}
		if (owner.isAdded()) {
			owner.setDefaultFailedStatus();
		}
	}
}
