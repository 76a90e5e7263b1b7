package com.taobao.munion.common;

import com.taobao.munion.net.NetworkDispatcher;

final class CallbackRunner implements Runnable {

    final SdkConfig target;

    CallbackRunner(SdkConfig config) {
        this.target = config;
    }

    @Override
    public final void run() {
        // afterDispatch runs only after dispatch returns without throwing, on whatever thread runs
        // this.
        NetworkDispatcher.getInstance().dispatch(target.request);
        target.afterDispatch();
    }

}
