/*
 * Receives video size changes from a VistCurlView's MediaPlayer and ignores the new width and
 * height.
 */
package com.tallania.tongshu.view;

import android.media.MediaPlayer;

final class RightVideoSizeListener
    implements android.media.MediaPlayer.OnVideoSizeChangedListener {

    RightVideoSizeListener(VistCurlView curlView) {
        this.curlView = curlView;
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
    }

    final VistCurlView curlView;

}
