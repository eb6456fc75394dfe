/*
 * Wraps a caller's ad listener for one in-feed ad task. Each callback writes the same load status
 * to both the task and its info before forwarding to the wrapped listener, which may be null. On
 * load success it takes a matching ad from the loader's pool, builds a banner view, and stores the
 * ad and view in controller maps keyed by the info id. Then it compares the SDK price with the
 * recommended price and records which one should show.
 */
package feed;

import android.content.Context;
import android.view.View;

import com.meta.box.function.ad.feed.InFeedAdLoadStatus;
import com.meta.box.function.ad.feed.InFeedAdTask;

import ad.config.AdInfo;
import ad.config.AdPlacement;
import lorveno.AbsMetaAd;
import adreport.AdEventReporter;
import tellefen.BannerAdView2;
import adsdk.AdPoolManager;
import adsdk.Type5AdLoader;
import aderror.MetaAdError;
import app.ad.callback.AdLoadListener;
import app.analytics.EventCatalog;
import app.analytics.EventTracker;
import logging.Logger2;
import kotlin.Pair;

import java.util.HashSet;

/**
 * 信息流广告回调包装：维护加载状态（LOAD_SUCCESS/SHOW_ERROR/SHOW）并转发回调、同步 ECPM。
 */
public final class InFeedAdCallback implements AdLoadListener {

    public final InFeedAdTask task;
    public final AdLoadListener callback;

    public InFeedAdCallback(InFeedAdTask task, AdLoadListener callback) {
        this.task = task;
        this.callback = callback;
    }

    /**
     * Failure marks both the task and its info SHOW_ERROR before the reason is passed on.
     */
    @Override
    public final void onAdFailed(String reason) {
        task.setLoadStatus(InFeedAdLoadStatus.SHOW_ERROR);
        task.getInfo().setInFeedAdLoadStatus(InFeedAdLoadStatus.SHOW_ERROR);

        AdLoadListener listener = callback;
        if (listener != null) {
            listener.onAdFailed(reason);
        }
    }

    @Override
    public final void onLoadSuccess() {
        // When markShowError returns true, the method stops here. No ad is taken from the pool and
        // no price is set.
        if (InFeedAdController.INSTANCE.markShowError(task, callback)) {
            return;
        }
        Type5AdLoader loader = InFeedAdController.INSTANCE.getAdManager();
        HashSet filterSet = loader.getSupportedTypes();
        AdPoolManager pool = loader.provider;
        int slotId = loader.slotId;
        // The pool is asked for an ad for this slot with lib type 5, restricted to the loader's
        // supported types.
        AbsMetaAd sdkAd = pool.takeMatch(slotId, 5, filterSet);

        // With no ad, or an ad without info, the SDK price stays 0. It is still written to the
        // task, so the later comparison favors the recommendation.
        float sdkEcpm = 0.0f;
        AdInfo sdkAdInfo = sdkAd == null ? null : sdkAd.adInfo;
        if (sdkAdInfo != null) {
            sdkEcpm = sdkAdInfo.price;
        }
        task.setEcpmPrice(sdkEcpm);
        View view;
        // The activity is held weakly, so context can be null here. That leads to the
        // placement-error branch rather than a view.
        Context context = (Context) task.getActivityWeak().get();
        if (sdkAd == null) {
            loader.notifyError(null, MetaAdError.FEED_NATIVE_PARAM_NULL);
            view = null;
        } else {
            AdPlacement adPlacement = loader.cache.findById(slotId);
            // The cached placement must exist and have adLibType 5, the same lib type requested
            // from the pool.
            if (adPlacement == null || adPlacement.adLibType != 5) {
                loader.notifyError(sdkAd, MetaAdError.AD_PLACEMENT_ERROR);
                view = null;
            } else {
                // The cache time and the invoke-show report happen before the type check, so an ad
                // rejected just below has still been reported.
                sdkAd.cacheTime = System.currentTimeMillis();
                AdEventReporter.reportAdInvokeShowTime(sdkAd, loader.extras);
                // Only info type 2 together with a BannerAdView2 and a live context produces a
                // view. Every other case reports AD_PLACEMENT_ERROR.
                if (sdkAdInfo == null || sdkAdInfo.getType() != 2) {
                    loader.notifyError(sdkAd, MetaAdError.AD_PLACEMENT_ERROR);
                    view = null;
                } else if (sdkAd instanceof BannerAdView2 && context != null) {
                    BannerAdView2 sdkBannerAd = (BannerAdView2) sdkAd;
                    sdkBannerAd.adListener = loader.new Type5AdItemListener(sdkAd);
                    view = sdkBannerAd.createView(context);
                } else {
                    loader.notifyError(sdkAd, MetaAdError.AD_PLACEMENT_ERROR);
                    view = null;
                }
            }
        }
        Logger2 logger = Logger2.INSTANCE;
        String msg = task.getInfo().getDisplayName() + " getAdView metaAd: " + (sdkAd != null) + ", adView: " + (view != null) + " ";
        logger.i(msg);

        AdLoadListener listener = callback;
        // Even though loading succeeded, a null view is turned into a failure callback, never
        // onLoadSuccess.
        if (view == null) {
            // load success but view is null, show ad error
            task.setLoadStatus(InFeedAdLoadStatus.SHOW_ERROR);
            task.getInfo().setInFeedAdLoadStatus(InFeedAdLoadStatus.SHOW_ERROR);
            if (listener != null) {
                listener.onAdFailed("InFeedAd getView is null");
            }
        } else {
            // load success and adview not null
            task.setLoadStatus(InFeedAdLoadStatus.LOAD_SUCCESS);
            task.getInfo().setInFeedAdLoadStatus(InFeedAdLoadStatus.LOAD_SUCCESS);
            // Entries are keyed by info id, so a later success for the same id replaces the stored
            // ad and view.
            InFeedAdController.INSTANCE.getListenersByKey().put(task.getInfo().getId(), sdkAd);
            InFeedAdController.INSTANCE.getViewsByKey().put(task.getInfo().getId(), view);
            if (listener != null) {
                listener.onLoadSuccess();
            }
        }

        // For example, with getEcpm 300 the recommended price is 3.0. An SDK price of 3.5 wins
        // ("sdk", show status false), while an equal price of 3.0 goes to "recommend". A
        // non-positive recommended price skips both the status entry and the event.
        float recEcpm = task.getInfo().getEcpm() / 100;
        if (recEcpm > 0) {
            boolean isSdkWin = task.getEcpmPrice() > recEcpm;
            InFeedAdController.INSTANCE.getShowStatusByKey().put(task.getInfo().getId(), !isSdkWin);
            Pair[] params = new Pair[]{
                    new Pair<>("result", isSdkWin ? "sdk" : "recommend"),
                    new Pair<>("id", task.getInfo().getId()),
                    new Pair<>("package_name", task.getInfo().getPackageName()),
                    new Pair<>("sdk_price", task.getEcpmPrice()),
                    new Pair<>("recommend_price", recEcpm)
            };
            EventTracker.trackEvent(EventCatalog.INFEED_AD_RESULT, params);
        }
    }

    @Override
    public final void onShow() {
        // Showing marks both the task and its info SHOW, then forwards onShow.
        task.setLoadStatus(InFeedAdLoadStatus.SHOW);
        task.getInfo().setInFeedAdLoadStatus(InFeedAdLoadStatus.SHOW);

        AdLoadListener listener = callback;
        if (listener != null) {
            listener.onShow();
        }
    }
}
