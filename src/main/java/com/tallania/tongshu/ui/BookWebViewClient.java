/*
 * Drives MainActivity's loading UI from WebView page events and opens every followed link in a
 * separate BookWebView screen instead of navigating in place. Page start shows the progress bar
 * and loading dialog. Page finish hides them, reveals the web container and starts a background
 * UrlLoadTask for the finished URL.
 */
package com.tallania.tongshu.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.view.View;
import com.tallania.tongshu.R;

final class BookWebViewClient extends WebViewClient {
   final MainActivity activity;

   BookWebViewClient(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      this.activity.webProgress.setVisibility(View.GONE);
      if(this.activity.loadingDialog != null) {
         this.activity.loadingDialog.dismiss();
      }

      this.activity.pageLoaded = true;
      this.activity.webContainer.setVisibility(View.VISIBLE);
      (new UrlLoadTask(this, url)).execute(new Void[0]);
   }

   @Override
   public final void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
      this.activity.webProgress.setVisibility(View.VISIBLE);
      // The message reads "Loading...".
      this.activity.loadingDialog.setMessage("正在加载...");
      this.activity.loadingDialog.show();
   }

   @Override
   public final boolean shouldOverrideUrlLoading(WebView view, String url) {
      Intent intent = new Intent(this.activity, BookWebView.class);
      Bundle b = new Bundle();
      b.putString("webUrl", url);
      b.putInt("navType", 1);
      intent.putExtras(b);
      this.activity.startActivity(intent);
      this.activity.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
      // Returning true stops this WebView from loading the URL itself, because the new activity
      // takes it over.
      return true;
   }
}
