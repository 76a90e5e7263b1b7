/*
 * Handles the result of sending a reply in ReplayActivity. It dismisses sendProgress, then on code
 * 1 clears the input field and reloads the first page of replies through refreshHandler. For known
 * failure codes it shows a long toast on the application context.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class ReplayHandler extends Handler {
    final ReplayActivity activity;

    ReplayHandler(ReplayActivity replayactivity) {
        super();
        activity = replayactivity;
    }

    @Override
    public final void handleMessage(Message message) {
        if (activity.sendProgress != null) {
            activity.sendProgress.dismiss();
        }
        // Code 0 is a general send failure. Codes -2 to -5 are user-credential errors. Codes -6 to
        // -12 cover a missing template or work, an empty or failed comment, and a muted user. Code
        // -1 and any unlisted code, such as -13, show nothing.
        switch (message.what) {
        case 1:
            activity.inputEdit.setText("");
            // Mode 2 is the same one ReplayRefreshListener uses. ReplayLoadHandler therefore
            // refreshes the status line and scrolls to the top after a send, as it does for every
            // mode except 3.
            activity.loadReplies(1, activity.refreshHandler, 2);
            break;
        case 0:
            Toast.makeText(activity.getApplicationContext(), "回复失败", Toast.LENGTH_LONG).show();
            break;
        case -1:
        default:
        	break;
        case -7:
            Toast.makeText(activity.getApplicationContext(), "模版/作品不存在", Toast.LENGTH_LONG).show();
            break;
        case -6:
            Toast.makeText(activity.getApplicationContext(), "模版/作品ID为空", Toast.LENGTH_LONG).show();
            break;
        case -12:
            Toast.makeText(activity.getApplicationContext(), "当前用户已被禁言，无法发表评论或回复", Toast.LENGTH_LONG).show();
            break;
        case -11:
            Toast.makeText(activity.getApplicationContext(), "回复评论时，评论不存在或已被删除", Toast.LENGTH_LONG).show();
            break;
        case -10:
            Toast.makeText(activity.getApplicationContext(), "未知错误", Toast.LENGTH_LONG).show();
            break;
        case -9:
            Toast.makeText(activity.getApplicationContext(), "评论/回复时错误", Toast.LENGTH_LONG).show();
            break;
        case -8:
            Toast.makeText(activity.getApplicationContext(), "评论/回复为空", Toast.LENGTH_LONG).show();
            break;
        case -2:
            Toast.makeText(activity.getApplicationContext(), "用户密码为空", Toast.LENGTH_LONG).show();
            break;
        case -3:
            Toast.makeText(activity.getApplicationContext(), "用户ID为空", Toast.LENGTH_LONG).show();
            break;
        case -4:
            Toast.makeText(activity.getApplicationContext(), "用户信息不存在", Toast.LENGTH_LONG).show();
            break;
        case -5:
            Toast.makeText(activity.getApplicationContext(), "用户密码错误", Toast.LENGTH_LONG).show();
            break;
        }
        super.handleMessage(message);
    }
}
