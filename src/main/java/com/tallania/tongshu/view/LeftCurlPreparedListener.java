/*
 * Registered as the prepared callback for a CreateCurlView's player; it takes no action when
 * preparation finishes.
 */
package com.tallania.tongshu.view;

import android.media.MediaPlayer;

final class LeftCurlPreparedListener
    implements android.media.MediaPlayer.OnPreparedListener {

    LeftCurlPreparedListener(CreateCurlView curlView) {
        this.curlView = curlView;
    }
    @Override
    public final void onPrepared(MediaPlayer mediaplayer)
    {
    }

    final CreateCurlView curlView;
    
}
