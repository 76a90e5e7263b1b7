/*
 * Static lookup of objects by string key; unknown keys return null.
 */
package com.tallania.tongshu.app;

import java.util.HashMap;
import java.util.Map;

public final class ObjectRegistry
{
  private static Map objects = new HashMap();
  
  public static Object getObject(String s)
  {
     return  objects.get(s);
  }

}
