/*
 * Page-filling contract whose fillTitledPage also passes a title string along with start, length
 * and page number.
 */
package com.tallania.tongshu.view;

import com.tallania.tongshu.config.PageData;

public abstract interface TitledPageSource {
    public abstract void fillTitledPage(PageData pagedata,  int start, int length, int pageNum, String title);

    public abstract int getPageCount();
}
