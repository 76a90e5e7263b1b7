/*
 * Holds an ImageViewerActivity as a ViewerCallback and adds no behaviour; the byte constructor
 * ignores its argument and delegates.
 */
package com.tallania.tongshu.photo;

final class ImageViewerListener implements ViewerCallback
{
    final ImageViewerActivity activity;
    
    private ImageViewerListener(final ImageViewerActivity activity) {
        this.activity = activity;
    }

    ImageViewerListener(final ImageViewerActivity activity, final byte ignored) {
        this(activity);
    }
}
