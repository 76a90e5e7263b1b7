/*
 * Webview that reports its vertical scroll offset to an optional listener and feeds every touch to
 * a gesture detector built on WebViewGestureListener. Each of the three constructors calls setup,
 * so the detector exists before onTouchEvent can run.
 */
package com.taobao.munion.ewall2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.taobao.munion.webview.MunionWebview;

public class ObservableWebView extends MunionWebview {
    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public ObservableWebView(Context context) {
        super(context);
        setup();
    }


    public ObservableWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup();
    }

    private void setup() {
        gestureDetector = new GestureDetector(getContext(), new WebViewGestureListener(this));
    }

    private GestureDetector gestureDetector;

    private ScrollOffsetListener scrollListener;
    public final void setScrollListener(ScrollOffsetListener listener) {
        this.scrollListener = listener;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            // Only the new top offset t is reported; horizontal and old offsets are dropped.
            scrollListener.onScrollYChanged(t);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector's result is ignored, so the webview still handles every touch itself.
        gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

}
