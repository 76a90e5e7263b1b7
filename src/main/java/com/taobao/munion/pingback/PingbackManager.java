/*
 * Process-wide holder for the reporting state. One eagerly created instance owns four models in
 * fixed slots (0 TouchModel, 1 ClickModel, 2 RecordStore, 3 PageModel) plus a static Stats record.
 * Callers push touches, clicks, moves, page events and views through it, and the builders in the
 * cache package later read the models back by slot number and cast them to the expected type, so
 * the slot order must not change.
 */
package com.taobao.munion.pingback;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;

import com.taobao.munion.cache.ClickModel;
import com.taobao.munion.cache.PageModel;
import com.taobao.munion.cache.Pair;
import com.taobao.munion.cache.RecordStore;
import com.taobao.munion.cache.Resettable;
import com.taobao.munion.cache.Stats;
import com.taobao.munion.cache.TagCollector;
import com.taobao.munion.cache.TouchModel;
import com.taobao.munion.cache.ViewInfo;

import java.util.Vector;

public final class PingbackManager
{
  private static PingbackManager instance = new PingbackManager();
  private static Stats stats;
  private Vector models;

  private PingbackManager()
  {
    // The static Stats is created here, so it exists as soon as the singleton is built during
    // class initialization.
    stats = new Stats();
    this.models = new Vector(4);
    this.models.add(0, new TouchModel());
    this.models.add(1, new ClickModel());
    this.models.add(2, new RecordStore());
    this.models.add(3, new PageModel());
  }

  public static PingbackManager getInstance()
  {
    return instance;
  }

  public static void loadState(Bundle paramBundle)
  {
    if (paramBundle != null)
    {
      Stats localStats = stats;
      // A string key replaces the stored value only when it is present and non-null, and numeric
      // keys fall back to the current value, so a partial bundle updates only what it carries.
      localStats.psid = paramBundle.getString("psid") == null ? localStats.psid : paramBundle.getString("psid");
      localStats.tabSid = paramBundle.getString("tab_sid") == null ? localStats.tabSid : paramBundle.getString("tab_sid");
      localStats.utdid = paramBundle.getString("utdid") == null ? localStats.utdid : paramBundle.getString("utdid");
      localStats.nick = paramBundle.getString("nick") == null ? localStats.nick : paramBundle.getString("nick");
      localStats.viewOpacity = paramBundle.getInt("view_opacity", localStats.viewOpacity);
      localStats.viewWidth = paramBundle.getInt("view_width", localStats.viewWidth);
      localStats.viewHeight = paramBundle.getInt("view_height", localStats.viewHeight);
      localStats.viewPosZ = paramBundle.getFloat("view_pos_z", localStats.viewPosZ);
      localStats.longitude = paramBundle.getDouble("longitude", localStats.longitude);
      localStats.latitude = paramBundle.getDouble("latitude", localStats.latitude);
    }
  }

  public static Stats getStats()
  {
    return stats;
  }

  public final void onViewClick(ViewInfo paramViewInfo)
  {
    // The ViewInfo contents are not read; any non-null argument counts as one click, and
    // onPageMove below works the same way for moves.
    if (paramViewInfo != null)
      ((ClickModel)this.models.get(1)).onClick();
  }

  public final void onPageMove(TagCollector paramTagCollector)
  {
    if (paramTagCollector != null)
      ((ClickModel)this.models.get(1)).onMove();
  }

  public final void onPageEvent(Pair paramPair)
  {
    if (paramPair != null)
      ((PageModel)this.models.get(3)).onEvent(paramPair);
  }

  public final void reportView(ViewInfo paramViewInfo)
  {
    if (paramViewInfo != null)
    {
      RecordStore localRecordStore = (RecordStore)this.models.get(2);
      localRecordStore.addViewInfo(paramViewInfo);
    }
  }

  public final Resettable getModel(int paramInt)
  {
    // A slot outside 0 to 3 makes Vector.get throw ArrayIndexOutOfBoundsException.
    return (Resettable)this.models.get(paramInt);
  }

  public final void resetModel(int paramInt)
  {
    ((Resettable)this.models.get(paramInt)).reset();
  }

  public final void dispatchTouch(Context paramContext, MotionEvent paramMotionEvent)
  {
    // Slots 0, 1 and 3 each keep their own Tracker, so the same event is counted separately in
    // each and resetting one leaves the others intact; slot 2 receives no touches.
    if (paramMotionEvent != null)
    {
      ((TouchModel)this.models.get(0)).onTouchEvent(paramContext, paramMotionEvent);
      ((ClickModel)this.models.get(1)).onTouchEvent(paramContext, paramMotionEvent);
      ((PageModel)this.models.get(3)).onTouchEvent(paramContext, paramMotionEvent);
    }
  }
}
