/*
 * Reacts to messages from a download manager: a message whose what is 1 stops that manager's
 * downloader and shows a long toast saying the image resource download failed.
 */
package com.tallania.tongshu.collect;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class DownloadHandler extends Handler {
    final DownloadManager owner;

    DownloadHandler(final DownloadManager manager) {
        this.owner = manager;
    }

    @Override
    public final void handleMessage(final Message msg) {
        switch (msg.what) {
            case 1:
                this.owner.downloader.stop();
                Toast.makeText(this.owner.context, "下载图片资源失败", Toast.LENGTH_LONG).show();
                break;
        }

        // Every message, including what 1, is then passed to the base Handler.
        super.handleMessage(msg);
        return;
    }
}
