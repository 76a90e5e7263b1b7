package com.taobao.munion.ewall2;

/**
 * webview判断向下或向上，改变底栏状态
 *
 */
public interface ScrollOffsetListener {
    
	/**
	 * Y轴方向，滑动并改变
	 * @param offset 大于0，向下滑动;小于0,向上滑动;
	 */
    void onScrollYChanged(int offset);
}
