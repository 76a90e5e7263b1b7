/*
 * Calls finish on the BookWebView host when the widget's OnFinishListener callback fires.
 */
package com.tallania.tongshu.ui;

import com.tallania.tongshu.widget.OnFinishListener;

final class ViewFinishListener implements OnFinishListener {
    final BookWebView host;

    ViewFinishListener(BookWebView host) {
        this.host = host;
    }

    @Override
    public final void onFinish() {
        host.finish();
    }
}
