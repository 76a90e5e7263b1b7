/*
 * A click shares the current page title to WeChat, passing the activity's currentUrl and then the
 * WebView's own URL.
 */
package com.tallania.tongshu.ui;

import android.view.View;

final class ShareClickListener implements View.OnClickListener {

   final MainActivity activity;

   ShareClickListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View v) {
      this.activity.shareHelper.shareWebLinkToWechat(this.activity.webView.getTitle(), this.activity.currentUrl, this.activity.webView.getUrl());
   }
}
