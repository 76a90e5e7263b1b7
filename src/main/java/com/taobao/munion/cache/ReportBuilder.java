/*
 * Builds a Base64, URL-encoded report from the PageModel state (down and up times, last touch
 * position and tracker counts) together with identifiers and view size from the shared Stats.
 * buildPayload copies the model values into fields first, and computeChecksum depends on those
 * fields being set.
 */
package com.taobao.munion.cache;

import android.content.Context;
import android.util.Base64;

import com.taobao.munion.pingback.PingbackManager;
import com.umeng.common.ufp.b_2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class ReportBuilder
{
  private long downTime = 0L;
  private long duration = 0L;
  private int lastX;
  private int lastY;
  private String nick;
  private Tracker tracker;
  private long upTime = 0L;
  public String utdid;
  private int viewHeight;
  private int viewWidth;

  private ReportBuilder()
  {
    PingbackManager.getInstance();
    Stats localStats = PingbackManager.getStats();
    if (localStats != null)
    {
      this.utdid = localStats.utdid;
      this.viewWidth = localStats.viewWidth;
      this.viewHeight = localStats.viewHeight;
      this.nick = localStats.nick;
    }
  }

  public static ReportBuilder create()
  {
    return new ReportBuilder();
  }

  private int computeChecksum()
  {
    int i = 0;
    if ((this.utdid != null) && (this.utdid.length() > 0) && (this.tracker != null))
    {
      long l1 = 0L;
      if (this.tracker.duration > 0L)
        l1 = this.tracker.duration;
      int j = 0;
      if (this.tracker.count > 0)
        j = this.tracker.count;
      // The loop runs (duration + downTime) mod 9 times, so 0 to 8 iterations. For utdid "abc",
      // count 2, duration 0 and downTime 13, the remainder is 4, the indexes are 0, 2, 1, 0 and
      // the sum is 97+99+98+97 = 391.
      long l2 = (l1 + this.downTime) % 9L;
      if (l2 >= 100L)
        l2 = 100L;
      for (int k = 0; k < l2; k++)
      {
        int m = j * k % this.utdid.length();
        if (this.utdid.length() > m)
          i += this.utdid.charAt(m);
      }
    }
    return i;
  }

  public final String buildPayload(Context paramContext)
    throws UnsupportedEncodingException
  {
    PageModel localPageModel = (PageModel)PingbackManager.getInstance().getModel(3);
    this.lastX = localPageModel.getLastX();
    this.lastY = localPageModel.getLastY();
    this.tracker = localPageModel.getTracker();
    this.downTime = localPageModel.getDownTime();
    this.upTime = localPageModel.getUpTime();
    // Both times are in seconds; the difference is negative when only the start event has fired
    // and 0 when neither has.
    this.duration = (this.upTime - this.downTime);
    int i = computeChecksum();
    String str1 = this.nick;
    String str2 = b_2.r(paramContext);
    String str3 = this.utdid;
    long l1 = this.downTime;
    long l2 = this.duration;
    // The m field is a comma-separated list: -1, view width and height, tracker count, -1, tracker
    // duration, last X and Y, and two b_2 values. It ends with an empty item after the last comma.
    String str4 = "-1," + this.viewWidth + "," + this.viewHeight + "," + this.tracker.count + "," + "-1" + "," + this.tracker.duration + "," + this.lastX + "," + this.lastY + "," + b_2.h(paramContext) + "," + b_2.i(paramContext) + "," + "";
    String str5 = "v=1.0&s=" + i + "&n=" + str1 + "&i=" + str2 + "&u=" + str3 + "&et=" + l1 + "&t=" + l2 + "&m=" + str4;
    byte[] arrayOfByte = Base64.encode(str5.getBytes(), 0);
    // URL-encoding the Base64 text keeps characters such as +, / and = intact inside a URL.
    return URLEncoder.encode(new String(arrayOfByte, "UTF-8"), "UTF-8");
  }
}
