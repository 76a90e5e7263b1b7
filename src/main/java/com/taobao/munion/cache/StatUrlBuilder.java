/*
 * Builds the statistics query for three action types, combining the ClickModel counts and tracker
 * with session ids and view properties from the shared Stats. buildUrl fetches the model values
 * first, then writes the version, page start time, current time, ids and hit flag. Only actions
 * other than type 1 add the checksum, display and motion fields.
 */
package com.taobao.munion.cache;

import android.content.Context;

import com.taobao.munion.pingback.PingbackManager;
import com.umeng.common.ufp.b_2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class StatUrlBuilder
{
  /**
   * Static, so every builder shares it; it changes only when a type 1 action is built and stays 0
   * until then.
   */
  private static long pageStartTime;
  private static int hitFlag = 1;
  private int clickCount;
  private int moveCount;
  public String psid;
  public String tabSid;
  private Tracker tracker;
  private int viewHeight;
  private int viewOpacity;
  private float viewPosZ;
  private int viewWidth;

  private StatUrlBuilder()
  {
    PingbackManager.getInstance();
    Stats localStats = PingbackManager.getStats();
    if (localStats != null)
    {
      this.psid = localStats.psid;
      this.tabSid = localStats.tabSid;
      this.viewOpacity = localStats.viewOpacity;
      this.viewWidth = localStats.viewWidth;
      this.viewHeight = localStats.viewHeight;
      this.viewPosZ = localStats.viewPosZ;
    }
  }

  public static StatUrlBuilder create()
  {
    return new StatUrlBuilder();
  }

  private int computeChecksum(long paramLong)
  {
    int i = 0;
    if ((this.tabSid != null) && (this.tabSid.length() > 0) && (this.tracker != null))
    {
      long l1 = 0L;
      if (this.tracker.duration > 0L)
        l1 = this.tracker.duration;
      int j = 0;
      if (this.tracker.count > 0)
        j = this.tracker.count;
      // The iteration count is (duration + current time) mod 9. For tabSid "xy", count 3, duration
      // 5 and time 7, the count is 3, the indexes are 0, 1, 0 and the sum is 120+121+120 = 361.
      long l2 = (l1 + paramLong) % 9L;
      int k = 0;
      while (k < l2)
      {
        int m = j * k % this.tabSid.length();
        if (this.tabSid.length() > m)
          i += this.tabSid.charAt(m);
        k++;
      }
    }
    return i;
  }

  public final String buildUrl(Context paramContext, int paramInt)
    throws UnsupportedEncodingException
  {
    // Taken once, so the t field and the checksum use the same second.
    long l = System.currentTimeMillis() / 1000L;
    ClickModel localClickModel = (ClickModel)PingbackManager.getInstance().getModel(1);
    this.tracker = localClickModel.getTracker();
    this.moveCount = localClickModel.getMoveCount();
    this.clickCount = localClickModel.getClickCount();
    if (paramInt == 1)
      pageStartTime = System.currentTimeMillis() / 1000L;
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append("v=");
    localStringBuilder.append("1.1");
    localStringBuilder.append("&");
    localStringBuilder.append("pt=");
    localStringBuilder.append(pageStartTime);
    localStringBuilder.append("&");
    localStringBuilder.append("t=");
    localStringBuilder.append(l);
    localStringBuilder.append("&");
    localStringBuilder.append("i=");
    localStringBuilder.append(this.tabSid).append("|").append(this.psid);
    localStringBuilder.append("&");
    localStringBuilder.append("h=");
    localStringBuilder.append(hitFlag);
    localStringBuilder.append("&");
    localStringBuilder.append("a=");
    String str = "";
    // Types 1, 2 and 3 map to e, c and t. Any other value leaves a= empty but still goes through
    // the longer branch below.
    switch (paramInt)
    {
    case 1:
      str = "e";
      break;
    case 2:
      str = "c";
      break;
    case 3:
      str = "t";
      break;
    default:
      break;
    }
    localStringBuilder.append(str);
    localStringBuilder.append("&");
    if (paramInt != 1)
    {
      localStringBuilder.append("s=");
      localStringBuilder.append(computeChecksum(l));
      localStringBuilder.append("&");
      localStringBuilder.append("d=");
      // d lists opacity, z position, width and height, then 0 or 1 depending on b_2.m.
      localStringBuilder.append(this.viewOpacity).append(",").append(this.viewPosZ).append(",").append(this.viewWidth).append(",").append(this.viewHeight).append(",");
      localStringBuilder.append(b_2.m(paramContext) ? "0" : "1");
      localStringBuilder.append("&");
      localStringBuilder.append("m=");
      // m lists the tracker count, the move count, the move count plus tracker pointers, the click
      // count and the tracker duration.
      localStringBuilder.append(this.tracker.count + "," + this.moveCount + "," + (this.moveCount + this.tracker.pointers) + "," + this.clickCount + "," + this.tracker.duration);
      localStringBuilder.append("&");
    }
    // Every part ends with "&", so dropping the last character removes the trailing separator
    // before the whole string is URL-encoded.
    return URLEncoder.encode(localStringBuilder.toString().substring(0, -1 + localStringBuilder.length()), "UTF-8");
  }
}
