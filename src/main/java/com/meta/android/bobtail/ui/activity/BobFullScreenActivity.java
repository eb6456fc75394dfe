package com.meta.android.bobtail.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meta.android.bobtail.R;
import com.meta.android.bobtail.ads.api.listener.ApkDownloadListener;
import com.meta.android.bobtail.ads.api.listener.IAdInteractionListener;
import com.meta.android.bobtail.common.statistical.event.EventHandler;
import com.meta.android.bobtail.manager.core.callback.IFsVideoCallback;
import com.meta.android.bobtail.manager.core.video.VideoManager;
import com.meta.android.bobtail.ui.base.BaseActivity;

/**
 * The full-screen video ad screen (started by FullScreenVideoAdAdImpl through LaunchVideoHelper).
 * Its top bar shows the seconds left, a sound switch and a skip button that ends the video.
 */
public class BobFullScreenActivity extends BaseActivity {

    private IFsVideoCallback fsVideoCallback;
    private TextView countDownTv;
    private ImageView soundIv;
    private View skipView;

    @Override
    public void onCreateStart(String loadId) {
        Object adImpl = VideoManager.getInstance().getCurrentVideoImpl(loadId);
        if (adImpl instanceof IFsVideoCallback) {
            fsVideoCallback = (IFsVideoCallback) adImpl;
        }
    }

    @Override
    public View createTopLayoutView() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_fs_video_top_layout, topLayout, false);
        countDownTv = view.findViewById(R.id.countDownTv);
        soundIv = view.findViewById(R.id.soundIv);
        skipView = view.findViewById(R.id.closeIv);
        updateSoundIcon();
        soundIv.setOnClickListener(v -> switchSound());
        skipView.setOnClickListener(v -> clickSkip());
        IAdInteractionListener.IVideoAdInteractionListener.IFsVideoInteractionListener listener = getFsListener();
        if (listener != null) {
            listener.onShowSkip();
        }
        EventHandler.onShowFsSkip(mVideoAdBean, getAdInteractionInfo());
        return view;
    }

    private IAdInteractionListener.IVideoAdInteractionListener.IFsVideoInteractionListener getFsListener() {
        return fsVideoCallback != null ? fsVideoCallback.getFsVideoInteractionListener() : null;
    }

    private void clickSkip() {
        IAdInteractionListener.IVideoAdInteractionListener.IFsVideoInteractionListener listener = getFsListener();
        if (listener != null) {
            listener.onClickSkip();
        }
        EventHandler.onClickFsSkip(mVideoAdBean, getAdInteractionInfo().setProgress(Math.max(currentSec, 0)));
        skipView.setVisibility(View.GONE);
        skipPlayVideo();
    }

    private void switchSound() {
        silent = !silent;
        if (videoPlayer != null) {
            videoPlayer.setMute(silent);
        }
        // Each direction is reported once per screen.
        if (silent && !muteProcessed) {
            muteProcessed = true;
            EventHandler.onVideoMuteOn(mVideoAdBean);
        } else if (!silent && !unmuteProcessed) {
            unmuteProcessed = true;
            EventHandler.onVideoMuteOff(mVideoAdBean);
        }
        updateSoundIcon();
    }

    private void updateSoundIcon() {
        if (soundIv != null) {
            soundIv.setImageResource(silent ? android.R.drawable.ic_lock_silent_mode
                    : android.R.drawable.ic_lock_silent_mode_off);
        }
    }

    @Override
    public IAdInteractionListener.IVideoAdInteractionListener getVideoInteractionListener() {
        return getFsListener();
    }

    @Override
    public ApkDownloadListener getApkDownloadListener() {
        return fsVideoCallback != null ? fsVideoCallback.getApkDownloadListener() : null;
    }

    @Override
    public void updateCountDown(int current, int total) {
        if (countDownTv != null && total > 0) {
            // Whole seconds left, rounded up, so the last second shows 1 rather than 0.
            int left = (total - current + 999) / 1000;
            countDownTv.setText(String.valueOf(Math.max(left, 0)));
        }
    }

    @Override
    public void finishCountDown() {
        if (countDownTv != null) {
            countDownTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPlayCompleted() {
        if (skipView != null) {
            skipView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSubDestroyRelease() {
        VideoManager.getInstance().resetRewardVideo(loadId);
    }
}
