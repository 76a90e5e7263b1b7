/*
 * Contract for filling a PageData from a start, length and page number, plus reporting a page
 * count.
 */
package com.tallania.tongshu.view;

import com.tallania.tongshu.config.PageData;

public abstract interface CurlPageSource {
    public abstract void fillPage(PageData pagedata,  int start, int length, int pageNum);

    public abstract int getPageCount();
}
