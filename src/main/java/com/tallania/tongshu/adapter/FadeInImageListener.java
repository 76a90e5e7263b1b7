/*
 * Fades a loaded bitmap in over 500 ms only the first time its URI is shown by any instance,
 * because the record of shown URIs is a static synchronized list shared by all listeners. Later
 * loads of the same URI appear without animation, and a null bitmap is ignored.
 */
package com.tallania.tongshu.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

final class FadeInImageListener extends SimpleImageLoadingListener {
    static final List displayedUris = Collections.synchronizedList(new LinkedList());

    @Override
    public void onLoadingComplete(String uri, View view, Bitmap loadedBitmap) {
        if (loadedBitmap != null) {
            ImageView imageView = (ImageView) view;
            boolean firstDisplay = !displayedUris.contains(uri);
            if (firstDisplay) {
                FadeInBitmapDisplayer.animate(imageView, 500);
                displayedUris.add(uri);
            }
        }
    }
}
