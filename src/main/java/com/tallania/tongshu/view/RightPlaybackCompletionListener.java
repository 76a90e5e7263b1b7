/*
 * On playback completion, releases the player held in the VistCurlView's mediaPlayer field and
 * nulls the field so the view keeps no released player; logs under the right tag.
 */
package com.tallania.tongshu.view;

import android.media.MediaPlayer;
import android.util.Log;

final class RightPlaybackCompletionListener
    implements android.media.MediaPlayer.OnCompletionListener {

    RightPlaybackCompletionListener(VistCurlView curlView) {
        this.curlView = curlView;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        curlView.mediaPlayer.release();
        curlView.mediaPlayer = null;
        Log.i("MediaPlayer Right", "null");
    }

    final VistCurlView curlView;

}
