/*
 * Plays a local file or path through an Android MediaPlayer onto a TextureView's surface and
 * reports lifecycle events to a single OnPlayEventListener. The constructor creates the player and
 * wires the surface callbacks. Play resets the player, prepares it asynchronously and starts
 * progress polling. The prepared callback then starts playback and sets isReady, which gates
 * position and duration reads. A main-looper Handler reposts itself every 200 ms to report
 * progress until pause, stop or release cancels it. A buffering stall starts a ten-second timer
 * that reports a timeout error, and one device-specific error is swallowed at most once.
 */
package com.meta.android.bobtail.common.player.impl;

import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;

import com.meta.android.bobtail.common.player.VideoPlayer;
import com.meta.android.bobtail.util.BobtailLog;
import com.meta.android.bobtail.util.DeviceUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

public final class VideoPlayerImpl implements VideoPlayer {

    private static final String TAG = "VideoPlayerImpl";
    /**
     * What-code of the self-reposting progress message; cancelCountDown removes queued messages by
     * this code.
     */
    private static final int MESSAGE_UPDATE_TIME = 100;
    private static final int CHECK_INTERVAL_TIME = 10 * 1000;
    /**
     * Last path handed to play, kept so the device-specific error check can read that file's
     * bitrate.
     */
    private String mediaPath;
    /**
     * Created on the first buffering start and reused afterwards; each later buffering start
     * cancels and restarts it.
     */
    private CountDownTimer countDownTimer;
    private SurfaceTexture surfaceTexture;
    private Surface surface;

    private int countPlayError = 0;//oppo A57 播放异常的 外抓 最多循环一次
    /**
     * Last info code seen by the info listener; the buffering timer reads it on finish to tell
     * whether buffering is still under way.
     */
    private int mediaPlayerState;
    private VideoPlayer.OnPlayEventListener eventListener;
    private MediaPlayer mediaPlayer;
    /**
     * Set only when preparation completes and cleared on play, stop and release; position and
     * duration report 0 while it is false.
     */
    private boolean isReady = false;

    /**
     * Handler to update each time
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {

            if (msg.what == MESSAGE_UPDATE_TIME) {
                updateCountDown();
            }

            super.handleMessage(msg);
        }
    };

    /**
     * The player is created before any surface exists; the surface is attached later, in the
     * availability callback.
     */
    public VideoPlayerImpl(final TextureView textureView) {
        initMediaPlayer();
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {

            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                BobtailLog.getInstance().d(TAG, "onSurfaceTextureAvailable", surfaceTexture, width, height);
                VideoPlayerImpl.this.surfaceTexture = surfaceTexture;
                surface = new Surface(VideoPlayerImpl.this.surfaceTexture);
                mediaPlayer.setSurface(surface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
                BobtailLog.getInstance().d(TAG, "onSurfaceTextureSizeChanged", surfaceTexture, width, height);

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                BobtailLog.getInstance().d(TAG, "onSurfaceTextureDestroyed", surfaceTexture);
                // Detach the surface from the player before releasing it, so the player no longer
                // holds a released surface.
                if (surface != null) {
                    if (mediaPlayer != null) {
                        mediaPlayer.setSurface(null);
                    }
                    surface.release();
                    surface = null;
                }
                // True tells TextureView to release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

            }
        });

    }

    /**
     * Stops progress polling by dropping any queued progress message; the buffering timer is left
     * running.
     */
    private void cancelCountDown() {

        if (handler != null) {
            handler.removeMessages(MESSAGE_UPDATE_TIME);
        }

    }

    private void initMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();

            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnBufferingUpdateListener(new VideoBufferingListener());
            // Playback starts as soon as prepareAsync finishes; from then on, position and
            // duration reads return the player's real values.
            mediaPlayer.setOnPreparedListener(mp -> {
                mp.start();
                isReady = true;
                BobtailLog.getInstance().d(TAG, "setOnPreparedListener");
                if (eventListener != null) {
                    eventListener.onPlayStart(this);
                }
            });
            mediaPlayer.setOnCompletionListener(mp -> {
                BobtailLog.getInstance().d(TAG, "onCompletion", mp);
                if (eventListener != null) {
                    eventListener.onPlayComplete(this);
                }
            });
            // Returning true marks the error as handled, so MediaPlayer does not go on to call the
            // completion listener.
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {

                BobtailLog.getInstance().d(TAG, "onError", mp, what, extra, mp.isPlaying());
                if (this.eventListener != null) {
                    // The matched device case is dropped without notifying the listener; every
                    // other error is reported with type 1.
                    if (!isCompatibleSettingForOppoA57(mp, what, extra)) {
                        this.eventListener.onPlayError(VideoPlayerImpl.this, what, extra, 1, "player excepiton");
                    }
                }
                return true;
            });
            mediaPlayer.setOnInfoListener((mp, what, extra) -> {
                BobtailLog.getInstance().d(TAG, "onInfo", mp, what, extra, mp.isPlaying());
                // Every info code overwrites this state, so any later info, such as buffering end,
                // makes a pending timeout report nothing.
                mediaPlayerState = what;
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    } else {
                        // Ten seconds in total with one-second ticks; the ticks only log.
                        countDownTimer = new CountDownTimer(10000, 1000) {

                            @Override
                            public void onTick(long l) {
                                BobtailLog.getInstance().d(TAG, "ONtICK:", l);
                            }

                            @Override
                            public void onFinish() {
                                // Reports a timeout only if the last info code is still buffering
                                // start, e.g. no other info arrived within 10 s of the latest
                                // start.
                                if (mediaPlayerState == MediaPlayer.MEDIA_INFO_BUFFERING_START && mediaPlayer != null) {
                                    if (eventListener != null) {
                                        eventListener.onPlayError(VideoPlayerImpl.this, 0, 0, 2, "video buffering time out");
                                    }

                                }
                            }
                        };
                    }
                    countDownTimer.start();
                }
                return false;
            });

        }


    }

    /**
     * Returns true only for error what 1 with extra -38, on a listed model running system version
     * 6.0.1, on the first such error per instance, and when the file's bitrate exceeds 2,000,000.
     * For example, a 3,000,000 bitrate file gives true the first time and false on any repeat.
     */
    private boolean isCompatibleSettingForOppoA57(MediaPlayer mp, int what, int extra) {
        if (null == mp) {
            return false;
        }
        boolean result = false;
        try {
            String systemVersion = DeviceUtil.getDeviceSystemVersion();
            String systemModel = DeviceUtil.getDeviceModel();
            Set<String> models = new HashSet<>();
            models.add("OPPO A57");
            models.add("OPPO A57t");
            //OPPO Android Ver: 6.0.1  model:OPPO A57  what:1,extra:-38
            if (1 == what && -38 == extra) {
                if ("6.0.1".equalsIgnoreCase(systemVersion) && models.contains(systemModel) && countPlayError < 1) {
                    // Counted before the bitrate is read, so the single allowed check is used up
                    // even when the bitrate is low or reading it fails.
                    countPlayError++;
                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                    String bitrate;
                    try {
                        mediaMetadataRetriever.setDataSource(mediaPath);
                        bitrate = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
                    } finally {
                        mediaMetadataRetriever.release();
                    }
                    // A missing bitrate makes parseLong throw, and the outer catch then leaves the
                    // result false.
                    if (Long.parseLong(bitrate) > 2000000) {
                        result = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Reports current and total milliseconds, then reschedules itself 200 ms later while position
     * does not exceed duration. Before preparation both values are 0, so polling keeps running and
     * reports 0 of 0.
     */
    private void updateCountDown() {

        int currentTime = getCurrentPosition();
        int totalTime = getTotalDuration();

        if (eventListener != null) {
            eventListener.onProgress(currentTime, totalTime);
        }

        if (currentTime <= totalTime) {
            handler.sendEmptyMessageDelayed(MESSAGE_UPDATE_TIME, 200);
        }
    }

    @Override
    public int getCurrentPosition() {

        if (mediaPlayer != null && isReady) {
            return mediaPlayer.getCurrentPosition();
        }

        return 0;
    }

    @Override
    public int getCurrentSecondPosition() {
        // Integer division truncates, e.g. 2999 ms gives 2.
        return getCurrentPosition() / 1000;
    }

    @Override
    public int getTotalDuration() {
        if (mediaPlayer != null && isReady) {
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    @Override
    public int getTotalSecondDuration() {
        return getTotalDuration() / 1000;
    }

    @Override
    public int getVideoHeight() {
        return mediaPlayer == null ? 0 : mediaPlayer.getVideoHeight();
    }

    @Override
    public int getVideoWidth() {
        return mediaPlayer == null ? 0 : mediaPlayer.getVideoWidth();
    }

    @Override
    public boolean isPlaying() {

        if (mediaPlayer != null) {
            return mediaPlayer.isPlaying();
        }

        return false;
    }

    @Override
    public void pause() {

        // Acts only while playing, so pausing a paused or unprepared player sends no event; the
        // buffering timer is not cancelled.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            cancelCountDown();
            if (eventListener != null) {
                eventListener.onPlayPause(this);
            }
        }

    }

    @Override
    public void play(File file) {

        // A null file is reported as an error with type 0, the same as an empty path.
        if (file != null) {
            play(file.getAbsolutePath());
        } else if (eventListener != null) {
            eventListener.onPlayError(this, 0, 0, 0, "video source invalid");
        }
    }

    @Override
    public void release() {
        // Clearing the field turns later calls to this method into no-ops; if stop or release
        // throws, the remaining steps are skipped.
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
                mediaPlayer = null;
                isReady = false;
                cancelCountDown();
            } catch (Throwable e) {
                e.printStackTrace();
                BobtailLog.getInstance().d(TAG, "release error", e);
            }
        }
    }

    @Override
    public void resume() {
        // Requires a prepared, paused player; restarts the progress polling that pause, stop or
        // release cancelled.
        if (mediaPlayer != null && isReady && !isPlaying()) {
            // Calling updateCountDown directly reports progress at once and then restarts the 200
            // ms chain.
            mediaPlayer.start();
            updateCountDown();
            if (eventListener != null) {
                eventListener.onPlayResume(this);
            }
        }
    }

    @Override
    public void seekTo(int mSec) {
        if (mediaPlayer != null) {
            // The seek-complete listener only logs, and a new one replaces the old on every seek.
            mediaPlayer.seekTo(mSec);
            mediaPlayer.setOnSeekCompleteListener(new VideoSeekCompleteListener());
        }

    }

    @Override
    public void setMute(boolean mute) {

        if (mediaPlayer != null) {

            // Volume 0 silences both channels; 1 restores full scale on each.
            if (mute) {
                mediaPlayer.setVolume(0f, 0f);
            } else {
                mediaPlayer.setVolume(1f, 1f);
            }

        }

    }

    @Override
    public void setOnPlayEventListener(OnPlayEventListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public void stop() {

        // Stop and reset run only while playing, but polling is cancelled in every case, so
        // stopping a paused player only halts progress reports.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            isReady = false;
            if (eventListener != null) {
                eventListener.onPlayStop(this);
            }
        }
        cancelCountDown();
    }

    @Override
    public void play(String path) {


        try {
            // The path is recorded even when empty, so the device check always sees the latest
            // request.
            this.mediaPath = path;
            if (TextUtils.isEmpty(path)) {
                if (eventListener != null) {
                    eventListener.onPlayError(this, 0, 0, 0, "video source invalid");
                }
                return;
            }
            // Reset returns the player to idle so a new data source can be set after earlier
            // playback; isReady stays false until the new prepared callback.
            mediaPlayer.reset();
            isReady = false;
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
            // Cancel before restarting, so repeated play calls leave at most one progress chain
            // running.
            cancelCountDown();
            updateCountDown();

        } catch (IOException e) {
            if (eventListener != null) {
                eventListener.onPlayError(this, 0, 0, 1, "video source invalid");
            }
        }

    }
}
