/*
 * Receives video size changes from a CreateCurlView's MediaPlayer and ignores the new width and
 * height.
 */
package com.tallania.tongshu.view;

import android.media.MediaPlayer;

final class LeftCurlVideoSizeListener
    implements android.media.MediaPlayer.OnVideoSizeChangedListener
{

    LeftCurlVideoSizeListener(CreateCurlView curlView) {
        this.curlView = curlView;
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mp, int width, int height)
    {
    }

    final CreateCurlView curlView;

}
