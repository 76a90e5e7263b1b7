/*
 * Records when a page-level event pair starts and ends, in whole seconds, and the last touch
 * position its Tracker saw at the end event. ReportBuilder reads these values after
 * PingbackManager has forwarded touches and events here.
 */
package com.taobao.munion.cache;

import android.content.Context;
import android.view.MotionEvent;

public final class PageModel
  implements Resettable
{
  private long downTime = 0L;
  private int lastX;
  private int lastY;
  private Tracker tracker = new Tracker();
  private long upTime = 0L;

  public final int getLastX()
  {
    return this.lastX;
  }

  public final int getLastY()
  {
    return this.lastY;
  }

  public final Tracker getTracker()
  {
    return this.tracker;
  }

  public final long getDownTime()
  {
    return this.downTime;
  }

  public final long getUpTime()
  {
    return this.upTime;
  }

  public final void onEvent(Pair paramPair)
  {
    // Only the pair (1,1) stamps downTime, and only the pair (3,4) captures the position and
    // upTime. Any other combination is ignored, so the times stay 0 until the matching pair
    // arrives.
    switch (paramPair.first)
    {
    case 1:
      if (paramPair.second == 1)
        this.downTime = (System.currentTimeMillis() / 1000L);
      break;
    case 3:
      if (paramPair.second == 4)
      {
        this.lastX = this.tracker.lastX;
        this.lastY = this.tracker.lastY;
        this.upTime = (System.currentTimeMillis() / 1000L);
      }
      break;
    default:
      break;
    }
  }

  public final void onTouchEvent(Context paramContext, MotionEvent paramMotionEvent)
  {
    if (paramMotionEvent != null)
      this.tracker.onTouchEvent(paramContext, paramMotionEvent);
  }

  @Override
  public final void reset()
  {
    // After reset the position reads -1, while a fresh instance reads 0 because those fields start
    // unset.
    this.lastX = -1;
    this.lastY = -1;
    this.tracker.reset();
    this.downTime = 0L;
    this.upTime = 0L;
  }
}
