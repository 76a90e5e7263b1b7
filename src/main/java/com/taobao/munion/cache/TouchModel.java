/*
 * Wraps a single Tracker that PingbackManager feeds every touch event through slot 0.
 * PingbackPayload reads this tracker for its gesture fields, and reset clears it.
 */
package com.taobao.munion.cache;

import android.content.Context;
import android.view.MotionEvent;

public final class TouchModel
  implements Resettable
{
  private Tracker tracker = new Tracker();

  public final Tracker getTracker()
  {
    return this.tracker;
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
  }
}
