/*
 * Assembles a referral query from four sources: a target URL, values from
 * ExchangeDataService.getVerInfo(), two values derived from the application context, and a
 * signature computed over the URL. Field initializers run before the constructor body, so
 * getVerInfo() is called three times per instance.
 */
package com.taobao.munion.cache;

import android.content.Context;

import com.umeng.common.ufp.b_2;
import com.umeng.newxp.common.a.a_2;
import com.umeng.newxp.controller.ExchangeDataService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class ReferralUrl
{
  private String extra = "";
  private String refPid = ExchangeDataService.getVerInfo().c();
  private String eventType = ExchangeDataService.getVerInfo().b();
  private String action = ExchangeDataService.getVerInfo().a();
  private String deviceKey;
  private String userId;
  private String targetUrl;
  private String signature;

  private ReferralUrl(Context paramContext, String paramString)
  {
    Context localContext = paramContext.getApplicationContext();
    this.deviceKey = b_2.r(localContext);
    this.userId = a_2.a(localContext.getApplicationContext());
    this.targetUrl = paramString;
    this.signature = com.umeng.common.ufp.util.g.a(paramString);
  }

  public static ReferralUrl create(Context paramContext, String paramString)
  {
    return new ReferralUrl(paramContext, paramString);
  }

  public final String buildQuery()
    throws UnsupportedEncodingException
  {
    // The whole query, including the raw target URL, is URL-encoded in one pass, so its own & and
    // = separators become %26 and %3D. extra is always empty, and v is fixed at 1.0.
    return URLEncoder.encode("url=" + this.targetUrl + "&refpid=" + this.refPid + "&e=" + this.eventType + "&a=" + this.action + "&i=" + this.deviceKey + "&f=" + this.extra + "&u=" + this.userId + "&v=1.0&s=" + this.signature, "UTF-8");
  }
}
