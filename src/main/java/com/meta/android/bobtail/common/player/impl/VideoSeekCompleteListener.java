/*
 * Logs each seek completion from a MediaPlayer under the player's log tag. It takes no other
 * action and holds no state.
 */
package com.meta.android.bobtail.common.player.impl;

import android.media.MediaPlayer;

import com.meta.android.bobtail.util.BobtailLog;

/**
 * Media移动完成的监听
 */
public final class VideoSeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {

    private final String TAG = "VideoPlayerImpl";

    @Override
    public final void onSeekComplete(MediaPlayer mp) {

        BobtailLog.getInstance().d(TAG, "onSeekComplete", mp);

    }
}
