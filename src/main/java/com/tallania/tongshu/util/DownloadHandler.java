/*
 * Applies download progress to the UI on the thread that created the manager, keyed by the
 * manager's codes. Code 1 refreshes the bar and the "downloaded/total" text from fields the worker
 * filled. Code 2 closes the dialog and starts the install; code 0 closes it and shows a long toast
 * about the SD card. Other codes are ignored.
 */
package com.tallania.tongshu.util;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class DownloadHandler extends Handler {
    final UpdateManager manager;

    DownloadHandler(UpdateManager updateManager) {
        manager = updateManager;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                manager.progressBar.setProgress(manager.progress);
                manager.progressText.setText(new StringBuilder(String.valueOf(manager.downloadedSize)).append("/").append(manager.totalSize).toString());
                break;
            case 2:
                manager.downloadDialog.dismiss();
                manager.installApk();
                break;
            case 0:
                manager.downloadDialog.dismiss();
                Toast.makeText(manager.context, "无法下载安装文件，请检查SD卡是否挂载", Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }
}
