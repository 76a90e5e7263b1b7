/*
 * Closes the ImageViewerActivity it holds when the viewer reports a close.
 */
package com.tallania.tongshu.photo;

final class ImageViewerCloseListener implements ViewerCloseCallback
{
    final ImageViewerActivity activity;
    
    private ImageViewerCloseListener(final ImageViewerActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; this only delegates to the private constructor.
     */
    ImageViewerCloseListener(final ImageViewerActivity activity, final byte ignored) {
        this(activity);
    }
    
    @Override
    public final void onClose() {
        this.activity.finish();
    }
}
