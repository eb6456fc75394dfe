/*
 * Logs each buffering-progress update from a MediaPlayer under the player's log tag, passing the
 * player and percentage along. It takes no other action and holds no state.
 */
package com.meta.android.bobtail.common.player.impl;

import android.media.MediaPlayer;

import com.meta.android.bobtail.util.BobtailLog;

/**
 * Media缓冲的监听
 */
public final class VideoBufferingListener implements MediaPlayer.OnBufferingUpdateListener {

    private final String TAG = "VideoPlayerImpl";

    @Override
    public final void onBufferingUpdate(MediaPlayer mp, int bufferProgress) {

        BobtailLog.getInstance().d(TAG, "onBufferingUpdate", mp, bufferProgress);

    }

}
