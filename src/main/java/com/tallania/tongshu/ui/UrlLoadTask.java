/*
 * Runs MainActivity.loadUrl for a finished page's URL on an AsyncTask background thread and logs a
 * ParserException instead of letting it escape. The task always returns null.
 */
package com.tallania.tongshu.ui;

import android.os.AsyncTask;
import android.util.Log;

final class UrlLoadTask extends AsyncTask {

   final BookWebViewClient client;
   private final String url;

   UrlLoadTask(BookWebViewClient client, String url) {
      this.client = client;
      this.url = url;
   }

   private Void loadPage() {
      try {
         // currentUrl is cleared first. It stays null if loadUrl throws ParserException.
         this.client.activity.currentUrl = null;
         this.client.activity.loadUrl(url);
      } catch (org.htmlparser.util.ParserException e) {
         Log.e("UrlLoadTask", "Failed to parse page: " + url, e);
         return null;
      }
      return null;
   }

   @Override
   protected final Object doInBackground(Object ... params) {
      return this.loadPage();
   }
}
