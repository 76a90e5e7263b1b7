/*
 * Runnable that passes the config's request to the NetworkManager singleton for dispatch, then
 * calls the config's afterDispatch hook.
 */
package com.taobao.munion.common;

import com.taobao.munion.net.NetworkManager;

final class CallbackRunner implements Runnable {

    final SdkConfig target;

    CallbackRunner(SdkConfig config) {
        this.target = config;
    }

    @Override
    public final void run() {
        NetworkManager.getInstance().dispatch(target.request);
        target.afterDispatch();
    }

}
