/*
 * Keeps an ordered list of distinct, trimmed, non-blank tag strings for one page name.
 */
package com.taobao.munion.cache;

import java.util.ArrayList;

public final class TagCollector
{
  int count = 0;
  String pageName;
  public ArrayList tags;

  public TagCollector(String paramString)
  {
    this.pageName = paramString;
    this.tags = new ArrayList();
  }

  public final void addTag(String paramString)
  {
    // Duplicates are checked against the trimmed form, so " a" and "a" are stored once.
    if ((paramString != null) && (paramString.trim().length() > 0) && (!this.tags.contains(paramString.trim())))
      this.tags.add(paramString.trim());
  }
}
