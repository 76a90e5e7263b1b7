package com.tallania.tongshu.photo;

/**
 * Told by ImageController when the image is tapped once, to close the viewer.
 */
public interface ViewerCloseCallback
{
    void onClose();
}
