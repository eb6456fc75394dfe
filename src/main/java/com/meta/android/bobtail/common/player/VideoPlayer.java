package com.meta.android.bobtail.common.player;

import java.io.File;

/**
 * Plays an ad's video on a TextureView (implemented by impl.VideoPlayerImpl, made by VideoPlayerCreator).
 */
public interface VideoPlayer {

    int getCurrentPosition();

    int getCurrentSecondPosition();

    int getTotalDuration();

    int getTotalSecondDuration();

    int getVideoHeight();

    int getVideoWidth();

    boolean isPlaying();

    void pause();

    void play(File file);

    void play(String path);

    void release();

    void resume();

    void seekTo(int mSec);

    void setMute(boolean mute);

    void setOnPlayEventListener(OnPlayEventListener eventListener);

    void stop();

    interface OnPlayEventListener {

        void onPlayStart(VideoPlayer player);

        void onPlayResume(VideoPlayer player);

        void onPlayPause(VideoPlayer player);

        void onPlayStop(VideoPlayer player);

        void onPlayComplete(VideoPlayer player);

        /** errCode: 0 source invalid, 1 player error, 2 buffering timeout. */
        void onPlayError(VideoPlayer player, int what, int extra, int errCode, String errMsg);

        /** Current position and total duration, in milliseconds. */
        void onProgress(int current, int duration);
    }
}
