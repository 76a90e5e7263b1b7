/*
 * Opens an image viewer when a picture on the detail screen is tapped. It passes the image list,
 * their URLs and the tapped index, all captured when the listener was built.
 */
package com.tallania.tongshu.ui;

import android.view.View;

import com.tallania.tongshu.util.ToastUtil;

import java.util.ArrayList;

final class ImageClickListener implements View.OnClickListener {
    private final ArrayList imageList;
    final MessageDetail host;
    private final ArrayList picUrls;
    /**
     * Position of the tapped picture, fixed at construction.
     */
    private final int picIndex;

    ImageClickListener(MessageDetail host, ArrayList imageList,
                       ArrayList picUrls, int picIndex) {
        this.host = host;
        this.imageList = imageList;
        this.picUrls = picUrls;
        this.picIndex = picIndex;
    }

    @Override
    public final void onClick(View v) {
        ToastUtil.showImages(host, imageList, picUrls, picIndex);
    }
}
