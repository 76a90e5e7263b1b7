/*
 * Sends one pingback as an HTTP GET, sets the host application's package name as the Referer and
 * discards the response. Each run builds its own DefaultHttpClient and shuts its connection
 * manager down afterwards. Any failure is logged under PingbackService's tag instead of
 * propagating.
 */
package com.taobao.munion.pingback;

import android.util.Log;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;

final class PingbackSender
  implements Runnable
{
  final PingbackService service;
  private String url;

  public PingbackSender(PingbackService paramPingbackService, String paramString)
  {
    this.service = paramPingbackService;
    this.url = paramString;
  }

  @Override
  public final void run()
  {
    try
    {
      DefaultHttpClient localDefaultHttpClient = new DefaultHttpClient();
      BasicHttpContext localBasicHttpContext = new BasicHttpContext();
      HttpGet localHttpGet = new HttpGet(this.url);
      // service.context must be set before run, or the getPackageName call fails and the final
      // catch turns that into a log line.
      localHttpGet.setHeader("Referer", this.service.context.getPackageName());
      try
      {
        localDefaultHttpClient.execute(localHttpGet, localBasicHttpContext);
      }
      finally
      {
        // Shutdown runs whether or not execute succeeded, releasing the connection.
        localDefaultHttpClient.getConnectionManager().shutdown();
      }
      return;
    }
    catch (ClientProtocolException localClientProtocolException)
    {
      Log.e(PingbackService.TAG, "Failed on sending user datas, error code is: " + localClientProtocolException.toString());
      return;
    }
    catch (IOException localIOException)
    {
      Log.e(PingbackService.TAG, "Failed on sending user datas, error code is: " + localIOException.toString());
      return;
    }
    catch (Exception localException)
    {
      // Catches anything else, such as the IllegalArgumentException HttpGet throws for a malformed
      // URL.
      Log.e(PingbackService.TAG, "Failed on sending user datas, error code is: " + localException.toString());
    }
  }
}
