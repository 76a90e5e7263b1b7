/*
 * Applies a reply-page result from ReplayLoadThread to the reply list. A positive what is the
 * total page count. The data goes to ReplayActivity.applyReplyData together with the mode and page
 * size, and the list tag and footer text record whether more pages remain. Codes 0, -14 and -1
 * show recordPanel with an empty, no-network or failed message. The list tag is the state
 * ReplayScrollListener reads: 1 lets it load more, and 3 marks the list as full.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tallania.tongshu.R;
import com.tallania.tongshu.widget.PullToRefreshListView;

import java.util.Date;

final class ReplayLoadHandler extends Handler {
    final ReplayActivity activity;
    private final TextView footerText;
    private final ProgressBar progressBar;
    private final PullToRefreshListView listView;
    private final BaseAdapter adapter;

    ReplayLoadHandler(ReplayActivity replayactivity, PullToRefreshListView pulltorefreshlistview, BaseAdapter baseadapter, TextView textview, ProgressBar progressbar) {
        super();
        activity = replayactivity;
        listView = pulltorefreshlistview;
        adapter = baseadapter;
        footerText = textview;
        progressBar = progressbar;
    }

    @Override
    public final void handleMessage(Message message) {
    	// The voice panel is hidden for every result.
    	activity.voicePanel.setVisibility(View.GONE);
        if (message.what > 0) {
        	ReplayActivity.applyReplyData(activity, message.obj, message.arg1, message.arg2);
            // For example, 23 replies make 3 pages. With nextPage at 3, the tag becomes 1 and
            // "load more" shows; once nextPage is 4, the tag becomes 3 and the list is marked
            // full.
            if (message.what < activity.nextPage) {
            	listView.setTag(3);
                adapter.notifyDataSetChanged();
                footerText.setText(R.string.load_full);
            } else {
            	listView.setTag(1);
                adapter.notifyDataSetChanged();
                footerText.setText(R.string.load_more);
            }
        } else if (message.what == 0) {
        	activity.recordPanel.setVisibility(View.VISIBLE);
        	activity.errorText.setText(R.string.load_empty);
        	listView.setTag(1);
            footerText.setText(R.string.load_error);
        } else if (message.what == -14) {
        	activity.recordPanel.setVisibility(View.VISIBLE);
        	activity.errorText.setText(R.string.load_error);
        	listView.setTag(1);
            footerText.setText(R.string.load_error);
        } else if (message.what == -1) {
        	activity.recordPanel.setVisibility(View.VISIBLE);
        	activity.errorText.setText(R.string.social_load_failed);
        	listView.setTag(1);
            footerText.setText(R.string.load_error);
        }
        progressBar.setVisibility(View.GONE);
        // arg1 is the load mode. Mode 3 comes from scrolling to the footer, so only the other
        // modes stamp the refresh status with the current local time and jump to the first row.
        if (message.arg1 != 3) {
        	String message1 = activity.getString(R.string.pull_to_refresh_update)+(new Date()).toLocaleString();
            listView.showStatus(message1);
            listView.setSelection(0);
        }
    }
}
