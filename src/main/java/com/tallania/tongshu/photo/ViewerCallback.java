package com.tallania.tongshu.photo;

/**
 * A listener handed to ImageController.addListener that wants no call of its own.
 */
public interface ViewerCallback
{
}
