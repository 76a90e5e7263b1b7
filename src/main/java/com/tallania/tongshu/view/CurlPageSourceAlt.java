/*
 * Same two-method contract as CurlPageSource: fillPage into a PageData from start, length and page
 * number, and getPageCount.
 */
package com.tallania.tongshu.view;

import com.tallania.tongshu.config.PageData;

public abstract interface CurlPageSourceAlt {
    public abstract void fillPage(PageData pagedata,  int start, int length, int pageNum);

    public abstract int getPageCount();
}
