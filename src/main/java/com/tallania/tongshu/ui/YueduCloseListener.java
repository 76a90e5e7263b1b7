/*
 * Close callback that finishes YueduListActivity whenever the widget reports a close.
 */
package com.tallania.tongshu.ui;

import com.tallania.tongshu.widget.OnCloseListener;

/**
 * 关闭回调
 *
 */
final class YueduCloseListener implements OnCloseListener {
    /**
     * 外部Activity
     */
    final YueduListActivity activity;

    /**
     * @param activity 外部对象
     */
    YueduCloseListener(final YueduListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClose() {
        activity.finish();
    }
}
