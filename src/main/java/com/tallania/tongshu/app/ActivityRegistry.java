/*
 * Static registry of activities keyed by string, shared across the app; putting an existing key
 * replaces its entry, and looking up an unknown key returns null.
 */
package com.tallania.tongshu.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public final class ActivityRegistry
{

  private static Map activities = new HashMap();

  public static Activity getActivity(String s)
  {
      return (Activity)activities.get(s);
  }

  public static void putActivity(Activity activity, String s)
  {
      activities.put(s, activity);
  }

  public static void removeActivity(String s)
  {
      activities.remove(s);
  }
}
