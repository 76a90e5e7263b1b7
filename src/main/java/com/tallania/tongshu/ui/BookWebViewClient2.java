/*
 * WebViewClient for a BookWebView. It shows the activity's loading dialog while a page loads. When
 * the page finishes, it dismisses the dialog and starts a TopicLoadTask for the finished URL.
 * Clicked links open in a new BookWebView activity.
 */
package com.tallania.tongshu.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.tallania.tongshu.R;

final class BookWebViewClient2 extends WebViewClient
{
  final BookWebView webView;

  BookWebViewClient2(BookWebView webView)
  {
    this.webView = webView;
  }

  @Override
  public final void onPageFinished(WebView view, String url)
  {
    super.onPageFinished(view, url);
    new TopicLoadTask(this, url).execute(new Void[0]);
    if (this.webView.loadingDialog != null)
      this.webView.loadingDialog.dismiss();
  }

  @Override
  public final void onPageStarted(WebView view, String url, Bitmap favicon)
  {
    super.onPageStarted(view, url, favicon);
    this.webView.loadingDialog.setMessage("正在加载···");
    this.webView.loadingDialog.show();
  }

  // every link opens in a new BookWebView screen
  @Override
  public final boolean shouldOverrideUrlLoading(WebView view, String url)
  {
    // The new screen gets the URL under webUrl and navType 1, and slides in from the right.
    // Returning true stops this WebView from loading the URL itself.
    Intent intent = new Intent(this.webView, BookWebView.class);
    Bundle bundle = new Bundle();
    bundle.putString("webUrl", url);
    bundle.putInt("navType", 1);
    intent.putExtras(bundle);
    this.webView.startActivity(intent);
    this.webView.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
    return true;
  }
}
