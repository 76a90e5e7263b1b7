/*
 * Fetches one page of a template's reply records on a background thread and posts the outcome to
 * the given handler, which ReplayLoadHandler reads. Whatever the result, the message carries the
 * mode in arg1 and the fixed size 9 in arg2.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;

import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.model.CommentList;
import com.tallania.tongshu.network.ApiClient;

final class ReplayLoadThread extends Thread {
    final ReplayActivity activity;
    private final int mode;
    private final int page;
    private final int size;
    private final Handler handler;

    ReplayLoadThread(ReplayActivity replayactivity, int i, int j, Handler handler1) {
        super();
        activity = replayactivity;
        mode = i;
        page = j;
        size = 9;
        handler = handler1;
    }

    @Override
    public final void run() {
        Message message = new Message();
        // Code -14 means no network. An AppException is mapped to -1, the same as a server -1, and
        // any other msg value leaves what at Message's default of 0.
        if (activity.appContext.isNetworkAvailable()) {
            try {
                CommentList commentList = ApiClient.getRecordList(activity.appContext, activity.templateId, page);
                if(commentList.getMsg().equals("1")){
                	int total = Integer.parseInt(commentList.getTotal());
                	// what becomes the page count, rounded up at 10 per page. A total of 20 gives
                	// 2 and 21 gives 3, while a total of 0 gives 0, which the handler treats as
                	// empty.
                	if(total%10==0)
                		message.what = total/10;
                	else
                		message.what = total/10+1;
                	message.obj = commentList;
                }else if(commentList.getMsg().equals("0")){
                	message.what = 0;
                }else if(commentList.getMsg().equals("-1")){
                	message.what = -1;
                }
            } catch (AppException e) {
                e.printStackTrace();
                message.what = -1;
            }
        } else {
            message.what = -14;
        }
        message.arg1 = mode;
        message.arg2 = size;
        handler.sendMessage(message);
    }
}
