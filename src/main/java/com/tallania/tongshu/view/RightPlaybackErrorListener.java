/*
 * Returns false so MediaPlayer treats errors for this VistCurlView as unhandled, which makes it
 * call the completion listener next.
 */
package com.tallania.tongshu.view;

import android.media.MediaPlayer;

final class RightPlaybackErrorListener
    implements android.media.MediaPlayer.OnErrorListener {

    RightPlaybackErrorListener(VistCurlView curlView) {
        this.curlView = curlView;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }

    final VistCurlView curlView;

}
