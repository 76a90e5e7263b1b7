/*
 * Counts clicks and moves reported by PingbackManager and feeds touch events into its own Tracker.
 * StatUrlBuilder reads the two counts and the tracker when it builds its URL, and reset clears all
 * three together so the next reporting window starts from zero.
 */
package com.taobao.munion.cache;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;

public final class ClickModel
  implements Resettable
{
  private int clickCount = 0;
  private int moveCount = 0;
  private Tracker tracker = new Tracker();

  public final int getClickCount()
  {
    return this.clickCount;
  }

  public final int getMoveCount()
  {
    return this.moveCount;
  }

  public final Tracker getTracker()
  {
    // The log line reads tracker.count, so every call writes one entry, including each call made
    // while a statistics URL is built.
    Log.i("statistics", "Pingback model touchMove num is -------------->>>>>>>>>>>> " + this.tracker.count);
    return this.tracker;
  }

  public final void onClick()
  {
    this.clickCount = (1 + this.clickCount);
  }

  public final void onMove()
  {
    this.moveCount = (1 + this.moveCount);
  }

  public final void onTouchEvent(Context paramContext, MotionEvent paramMotionEvent)
  {
    if (paramMotionEvent != null)
      this.tracker.onTouchEvent(paramContext, paramMotionEvent);
  }

  @Override
  public final void reset()
  {
    this.tracker.reset();
    this.moveCount = 0;
    this.clickCount = 0;
  }
}
