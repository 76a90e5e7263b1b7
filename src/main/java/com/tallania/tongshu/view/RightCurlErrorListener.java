/*
 * Returns false so MediaPlayer treats errors for this CreateCurlView as unhandled, which makes it
 * call the completion listener next.
 */
package com.tallania.tongshu.view;

import android.media.MediaPlayer;

final class RightCurlErrorListener
    implements android.media.MediaPlayer.OnErrorListener {

    RightCurlErrorListener(CreateCurlView curlView) {
        this.curlView = curlView;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra)
    {
        return false;
    }

    final CreateCurlView curlView;
    
}
