/*
 * Registered as the prepared callback for a VistCurlView's player; it takes no action when
 * preparation finishes.
 */
package com.tallania.tongshu.view;

import android.media.MediaPlayer;

final class RightPreparedListener
    implements android.media.MediaPlayer.OnPreparedListener {

    RightPreparedListener(VistCurlView curlView) {
        this.curlView = curlView;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
    }

    final VistCurlView curlView;
    
}
