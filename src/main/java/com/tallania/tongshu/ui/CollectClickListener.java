/*
 * A click shares the current page title to WeChat Moments, passing the WebView's own URL and then
 * the activity's currentUrl.
 */
package com.tallania.tongshu.ui;

import android.view.View;

final class CollectClickListener implements View.OnClickListener {

   final MainActivity activity;

   CollectClickListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View v) {
      this.activity.shareHelper.shareWebLinkToWechatMoments(this.activity.webView.getTitle(), this.activity.webView.getUrl(), this.activity.currentUrl);
   }
}
