/*
 * Finishes a page load on the UI thread. It hides the spinners, hands successful results to
 * MainActivity.applyPageResult and sets the list tag that ListScrollListener checks before loading
 * more. what is the page count on success, -1 for an AppException carried in obj, or -14 for no
 * network; any other negative code only hides the progress views.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.view.View;

import com.tallania.tongshu.R;
import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.util.ToastUtil;
import com.tallania.tongshu.widget.PullToRefreshListView;

import java.util.Date;

final class PullRefreshHandler extends Handler {
   final MainActivity activity;
   private final PullToRefreshListView listView;
   private final BaseAdapter adapter;
   private final TextView statusText;
   private final ProgressBar progressBar;

   PullRefreshHandler(MainActivity activity, PullToRefreshListView listView, BaseAdapter adapter, TextView statusText, ProgressBar progressBar) {
      this.activity = activity;
      this.listView = listView;
      this.adapter = adapter;
      this.statusText = statusText;
      this.progressBar = progressBar;
   }

   @Override
   public final void handleMessage(Message msg) {
      this.activity.refreshSpinner.setVisibility(View.GONE);
      if(msg.what >= 0) {
         this.activity.errorPanel.setVisibility(View.GONE);
         MainActivity owner = this.activity;
         int what = msg.what;
         // arg1 and arg2 pass through unchanged, and the load threads in this package fill them
         // with the load mode and their message type.
         int count = MainActivity.applyPageResult(owner, msg.obj, msg.arg1, msg.arg2);
         // Tag 3 marks the list as full once pageIndex passes the page count, for example page 4
         // of 3. Tag 1 lets the next scroll to the footer load again.
         if(msg.what < this.activity.pageIndex) {
            this.listView.setTag(Integer.valueOf(3));
            this.adapter.notifyDataSetChanged();
            this.statusText.setText(R.string.load_full);
         } else {
            this.listView.setTag(Integer.valueOf(1));
            this.adapter.notifyDataSetChanged();
            this.statusText.setText(R.string.load_more);
         }

         // A positive count from applyPageResult is stored and shown in a toast.
         if(count > 0) {
            this.activity.resultCount = count;
            ToastUtil.show(this.activity, count, count);
         }
      } else if(msg.what == -1) {
         this.activity.errorPanel.setVisibility(View.VISIBLE);
         this.activity.errorLabel.setText(R.string.load_error);
         // Errors reset the tag to 1 so the user can retry by scrolling to the footer.
         this.listView.setTag(Integer.valueOf(1));
         this.statusText.setText(R.string.load_error);
         ((AppException)msg.obj).showToast(this.activity);
      } else if(msg.what == -14) {
         this.activity.errorPanel.setVisibility(View.VISIBLE);
         this.activity.errorLabel.setText(R.string.load_error);
         this.listView.setTag(Integer.valueOf(1));
         this.statusText.setText(R.string.load_error);
         ToastUtil.show(this.activity, R.string.network_not_connected);
      }

      this.progressBar.setVisibility(View.GONE);
      if(msg.arg1 != 3) {
         this.listView.showStatus(this.activity.getString(R.string.pull_to_refresh_update) + (new Date()).toLocaleString());
         this.listView.setSelection(0);
      }
   }
}
