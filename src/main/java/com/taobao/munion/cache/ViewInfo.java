package com.taobao.munion.cache;

/**
 * Holds a view's key, an optional referer, a title that defaults to empty and a visit counter
 * starting at 0.
 */
public final class ViewInfo
{
  String key;
  String referer;
  String title = "";
  int visits = 0;

  public ViewInfo(String paramString)
  {
    this.key = paramString;
  }

  public final void setReferer(String paramString)
  {
    this.referer = paramString;
  }

  public final void setTitle(String paramString)
  {
    this.title = paramString;
  }
}
