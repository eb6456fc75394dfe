package com.meta.android.bobtail.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meta.android.bobtail.R;
import com.meta.android.bobtail.ads.api.listener.ApkDownloadListener;
import com.meta.android.bobtail.ads.api.listener.IAdInteractionListener;
import com.meta.android.bobtail.common.statistical.event.EventHandler;
import com.meta.android.bobtail.manager.core.callback.IRewardVideoCallback;
import com.meta.android.bobtail.manager.core.video.VideoManager;
import com.meta.android.bobtail.ui.base.BaseActivity;

/**
 * The reward video ad screen (started by RewardVideoAdImpl through LaunchVideoHelper). Its top bar
 * shows the seconds left and a sound switch; the reward is given when the video has played to the
 * end.
 */
public class BobRewardVideoActivity extends BaseActivity {

    private IRewardVideoCallback rewardVideoCallback;
    private TextView countDownTv;
    private ImageView soundIv;
    private boolean rewarded;

    @Override
    public void onCreateStart(String loadId) {
        Object adImpl = VideoManager.getInstance().getCurrentVideoImpl(loadId);
        if (adImpl instanceof IRewardVideoCallback) {
            rewardVideoCallback = (IRewardVideoCallback) adImpl;
        }
    }

    @Override
    public View createTopLayoutView() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_reward_video_top_layout, topLayout, false);
        countDownTv = view.findViewById(R.id.countDownTv);
        soundIv = view.findViewById(R.id.soundIv);
        updateSoundIcon();
        soundIv.setOnClickListener(v -> switchSound());
        return view;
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
        return rewardVideoCallback != null ? rewardVideoCallback.getRewardVideoInteractionListener() : null;
    }

    @Override
    public ApkDownloadListener getApkDownloadListener() {
        return rewardVideoCallback != null ? rewardVideoCallback.getApkDownloadListener() : null;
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
        if (!rewarded) {
            rewarded = true;
            IAdInteractionListener.IVideoAdInteractionListener.IRewardVideoInteractionListener listener =
                    rewardVideoCallback != null ? rewardVideoCallback.getRewardVideoInteractionListener() : null;
            if (listener != null) {
                listener.onVideoReward();
            }
        }
    }

    @Override
    public void onSubDestroyRelease() {
        VideoManager.getInstance().resetRewardVideo(loadId);
    }
}
