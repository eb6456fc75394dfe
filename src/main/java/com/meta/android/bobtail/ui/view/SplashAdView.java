package com.meta.android.bobtail.ui.view;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meta.android.bobtail.R;
import com.meta.android.bobtail.ads.api.listener.ApkDownloadListener;
import com.meta.android.bobtail.ads.api.listener.IAdInteractionListener;
import com.meta.android.bobtail.common.imageloader.ImageLoader;
import com.meta.android.bobtail.common.statistical.event.EventHandler;
import com.meta.android.bobtail.manager.bean.ad.SplashAdBean;
import com.meta.android.bobtail.ui.base.BaseView;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * The splash ad (made by SplashInterAdImpl.getSplashView): the ad's picture over the whole view,
 * a skip button counting down the seconds the ad stays, and the ad mark. A click on the picture
 * goes through BaseBusinessHandler like the other ads; skip reports onAdSkip, running out
 * reports onAdTimeOver.
 */
public class SplashAdView extends BaseView {

    /** Seconds shown when the ad gives no duration. */
    private static final int DEFAULT_SHOW_SECONDS = 5;

    private ImageView backgroundIv;
    private TextView skipTv;
    private CountDownTimer countDownTimer;
    private boolean finished;

    private IAdInteractionListener.ISplashAdInteractionListener interactionListener;
    private ApkDownloadListener downLoadListener;

    public SplashAdView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initView() {
        inflate(getContext(), R.layout.bobtail_widget_splash_ad, this);
        backgroundIv = findViewById(R.id.bobtail_splash_background);
        skipTv = findViewById(R.id.bobtail_splash_skip_time);
        skipTv.setText(R.string.bobtail_txt_skip);
        skipTv.setOnClickListener(v -> skip());
        backgroundIv.setOnTouchListener(new TouchDispatchListener(this, 0));
        backgroundIv.setOnClickListener(v -> onActionClick(v, getAdInteractionInfo()));
    }

    /**
     * Touch listener of the picture (through TouchDispatchListener kind 0): keeps where and when
     * the click went down and up for the click report. Returns false so the click still fires.
     */
    public static boolean handleTouch(SplashAdView splashAdView, View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            splashAdView.getAdInteractionInfo().setDownRawX((int) event.getRawX())
                    .setDownRawY((int) event.getRawY())
                    .setDownX((int) event.getX())
                    .setDownY((int) event.getY())
                    .setClickDownTime(System.currentTimeMillis());
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            splashAdView.getAdInteractionInfo().setUpRawX((int) event.getRawX())
                    .setUpRawY((int) event.getRawY())
                    .setUpX((int) event.getX())
                    .setUpY((int) event.getY())
                    .setClickUpTime(System.currentTimeMillis());
        }
        return false;
    }

    public void setAdBean(SplashAdBean splashAdBean) {
        setBaseAdBean(splashAdBean);
    }

    /**
     * Held weakly so the view does not keep the activity alive.
     */
    public void setActivity(Activity activity) {
        this.activity = new WeakReference<>(activity);
        baseBusinessHandler.setActivityContext(getActivity());
    }

    public void setInteractionListener(IAdInteractionListener.ISplashAdInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
        baseBusinessHandler.setAdInteractionListener(getAdInteractionListener());
    }

    public void setDownLoadListener(ApkDownloadListener downLoadListener) {
        this.downLoadListener = downLoadListener;
        baseBusinessHandler.setApkDownloadListener(getApkDownloadListener());
    }

    @Override
    public IAdInteractionListener getAdInteractionListener() {
        return interactionListener;
    }

    @Override
    public ApkDownloadListener getApkDownloadListener() {
        return downLoadListener;
    }

    /**
     * Shows the ad's picture (its cached file first, else its media url). Once the picture is
     * shown, onAdShow is reported and the countdown starts; a picture that fails gives error 1009.
     */
    public void render() {
        if (mBaseAdBean == null) {
            showError();
            return;
        }
        File localFile = mBaseAdBean.getBaseAdExtraInfoBean().getLocalFile();
        String source = localFile != null ? localFile.getAbsolutePath() : mBaseAdBean.getMediaUrl();
        ImageLoader.loadImage(context, backgroundIv, source, new ImageLoader.ImageLoadListener() {
            @Override
            public void onLoadFailed() {
                showError();
                EventHandler.onAdShowError(mBaseAdBean, getAdInteractionInfo().setShowErrCode(1009)
                        .setShowErrMsg("splash ad rendering failed"));
            }

            @Override
            public void onLoadSuccess() {
                if (interactionListener != null) {
                    interactionListener.onAdShow();
                }
                startCountDown();
                // The exposure is measured a second later, after layout.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    boolean result = isShade();
                    getAdInteractionInfo().setExposureEffective(result)
                            .setAdViewWidth(currentViewWidth)
                            .setAdViewHeight(currentViewHeight)
                            .setScreenWidth(screenWidth)
                            .setScreenHeight(screenHeight);
                    EventHandler.onAdShow(mBaseAdBean, getAdInteractionInfo());
                }, 1000);
            }
        });
    }

    private void showError() {
        if (interactionListener != null) {
            interactionListener.onAdShowError(1009, "splash ad rendering failed");
        }
    }

    private void startCountDown() {
        int seconds = mBaseAdBean.getDuration() > 0 ? mBaseAdBean.getDuration() : DEFAULT_SHOW_SECONDS;
        countDownTimer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long left = (millisUntilFinished + 999) / 1000;
                skipTv.setText(getResources().getString(R.string.bobtail_txt_skip) + " " + left);
            }

            @Override
            public void onFinish() {
                if (!finished) {
                    finished = true;
                    if (interactionListener != null) {
                        interactionListener.onAdTimeOver();
                    }
                }
            }
        }.start();
    }

    private void stopCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void skip() {
        if (finished) {
            return;
        }
        finished = true;
        stopCountDown();
        if (interactionListener != null) {
            interactionListener.onAdSkip();
        }
    }

    /**
     * The click took the user away from the splash (landing page or download): the splash ends
     * and is reported closed.
     */
    @Override
    public void webClose() {
        stopCountDown();
        if (!finished) {
            finished = true;
            if (interactionListener != null) {
                interactionListener.onAdClose();
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        stopCountDown();
        super.onDetachedFromWindow();
    }
}
