/*
 * Shows one full-screen video ad record. showAd builds play parameters from the SDK-wide settings,
 * copies the game package name and an optional "pos" value into the record's extra info, and
 * reports a show request. showFsVideoInternal then asks VideoManager whether the video exists and
 * is still valid, and either reports an error to the interaction listener or starts
 * BobFullScreenActivity under this ad's loadId.
 */
package com.meta.android.bobtail.manager.core.video.fullscreen;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.meta.android.bobtail.BobtailSdkParam;
import com.meta.android.bobtail.ads.api.ad.IFullScreenVideoAd;
import com.meta.android.bobtail.ads.api.listener.ApkDownloadListener;
import com.meta.android.bobtail.ads.api.listener.IAdInteractionListener;
import com.meta.android.bobtail.ads.api.param.AdVideoPlayParam;
import com.meta.android.bobtail.common.statistical.event.EventHandler;
import com.meta.android.bobtail.manager.bean.ad.FullScreenVideoBean;
import com.meta.android.bobtail.manager.core.bidding.AbsBiddingAd;
import com.meta.android.bobtail.manager.core.callback.IFsVideoCallback;
import com.meta.android.bobtail.manager.core.video.LaunchVideoHelper;
import com.meta.android.bobtail.manager.core.video.VideoManager;
import com.meta.android.bobtail.ui.activity.BobFullScreenActivity;
import com.meta.android.bobtail.util.BobtailLog;

import java.util.Map;

public final class FullScreenVideoAdAdImpl extends AbsBiddingAd implements IFullScreenVideoAd,
        IFsVideoCallback {

    private static final String TAG = "RewardVideoImpl";

    /**
     * Record used by every check and event here. After reset it is null and getRequestId returns
     * "".
     */
    private FullScreenVideoBean mFullScreenVideoBean;

    private IAdInteractionListener.IVideoAdInteractionListener.IFsVideoInteractionListener listener;

    /**
     * Ensures EventHandler.onAdExpired fires only once per instance however often a show finds the
     * video expired. reset clears it.
     */
    private boolean postVideoExpired = false;

    private ApkDownloadListener apkDownloadListener;

    /**
     * Passed to LaunchVideoHelper.start so the launched activity is tied to this load.
     */
    private final String loadId;

    public FullScreenVideoAdAdImpl(FullScreenVideoBean fullScreenVideoBean, String loadId) {
        super(fullScreenVideoBean);
        this.mFullScreenVideoBean = fullScreenVideoBean;
        this.loadId = loadId;
    }

    /**
     * Existence is checked before validity, so a video that is not cached reports 1003 rather than
     * 1004. Either failure returns without launching, and with no listener set nothing is
     * reported.
     */
    private void showFsVideoInternal(@NonNull Activity activity, AdVideoPlayParam adVideoPlayParam) {
        // 播放有效期检测
        if (!VideoManager.getInstance().isVideoExists(mFullScreenVideoBean)) {
            if (listener != null) {
                listener.onAdShowError(1003, "reward video not ready");
            }
            return;
        }

        if (!VideoManager.getInstance().isVideoValid(mFullScreenVideoBean)) {
            if (!postVideoExpired) {
                postVideoExpired = true;
                EventHandler.onAdExpired(mFullScreenVideoBean);
            }

            if (listener != null) {
                listener.onAdShowError(1004, "reward video expired");
            }

            return;
        }

        LaunchVideoHelper.start(activity, loadId, adVideoPlayParam, BobFullScreenActivity.class);
    }


    @Override
    public ApkDownloadListener getApkDownloadListener() {
        return apkDownloadListener;
    }

    @Override
    public IAdInteractionListener.IVideoAdInteractionListener.IFsVideoInteractionListener getFsVideoInteractionListener() {
        return listener;
    }

    @Override
    public String getRequestId() {
        return (mFullScreenVideoBean != null) ? mFullScreenVideoBean.getRequestId() : "";
    }

    @Override
    public boolean isAdReady() {
        // True only when VideoManager reports the record's video valid and the record is non-null.
        return VideoManager.getInstance().isVideoValid(mFullScreenVideoBean)
                && mFullScreenVideoBean != null;
    }

    public void reset() {
        mFullScreenVideoBean = null;
        listener = null;
        apkDownloadListener = null;
        postVideoExpired = false;
    }

    @Override
    public void setApkDownLoadListener(@NonNull ApkDownloadListener listener) {
        apkDownloadListener = listener;
    }

    @Override
    public void showAd(@NonNull Activity activity, AdVideoPlayParam adVideoPlayParam) {
        // The caller's adVideoPlayParam is replaced by one built only from
        // BobtailSdkParam.gamePackageName and BobtailSdkParam.ExtraInfo.
        AdVideoPlayParam.Builder builder = new AdVideoPlayParam.Builder();
        if (!TextUtils.isEmpty(BobtailSdkParam.gamePackageName)) {
            builder.setGamePackageName(BobtailSdkParam.gamePackageName);
        }

        if (BobtailSdkParam.ExtraInfo != null) {
            builder.setExtraInfo(BobtailSdkParam.ExtraInfo);
        }

        adVideoPlayParam = builder.build();

        BobtailLog.getInstance().d(TAG, adVideoPlayParam);
        mFullScreenVideoBean.getBaseAdExtraInfoBean()
                .setGamePackageName(adVideoPlayParam.getGamePackageName());

        Map<String, Object> extraInfo = adVideoPlayParam.getExtraInfo();
        // pos is applied only when the key maps to a non-null value, which must be an Integer for
        // the cast. For example, {"pos": 3} sets pos to 3, while an empty map leaves it unchanged.
        if ((extraInfo != null && extraInfo.size() > 0) && extraInfo.get("pos") != null) {
            mFullScreenVideoBean.getBaseAdExtraInfoBean().setPos((Integer) extraInfo.get("pos"));
        }
        // Reported before the existence and expiry checks, so a show request is logged even when
        // the show then fails.
        EventHandler.onAdShowRequest(mFullScreenVideoBean);

        showFsVideoInternal(activity, adVideoPlayParam);
    }


    @Override
    public void setInteractionListener(@NonNull IAdInteractionListener.IVideoAdInteractionListener.IFsVideoInteractionListener interactionListener) {
        this.listener = interactionListener;
    }
}
