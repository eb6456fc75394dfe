/*
 * Wraps a Tencent unified interstitial ad as a full-screen video ad. showAd creates the SDK object
 * with both listeners and starts loading, and show later displays it only if it exists and is
 * still valid. When the ad is received, the listener records the bid price for bidding slots and
 * signals load success. If the reflection helper is ready, it also copies the ad's raw JSON out of
 * the SDK object into a string map. That map is kept in params and reused as extras on exposure
 * and on the first click, so those reports depend on onADReceive having run first.
 */
package ads.tencent;

import android.app.Activity;

import com.meta.ad.adapter.tencent.h.TxRvBean;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import adapter.BidResultHandler;

import adlog.Logger2;

import adreport.AdEventReporter;
import adreport.AdEvents;

import tellefen.InterstitialAdView;

import aderror.MetaAdError;

import app.reflect2.ReflectUtil;

import installation.ReflectionUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class TencentFullScreenVideoAd extends InterstitialAdView {
    /**
     * Set by showAd and null until then, which show reports as AD_NULL; for bidding slots the same
     * object is also put into the bid result handler's map.
     */
    public UnifiedInterstitialAD interstitialAD;
    /**
     * Tags parsed from the ad JSON in onADReceive; stays null until that callback runs with the
     * reflection helper ready.
     */
    public Map<String, String> params;

    /**
     * Turns the SDK's load, render, exposure, click and close callbacks into the base view's
     * notify and report calls.
     */
    public class InterstitialListener implements UnifiedInterstitialADListener {

        @Override
        public void onADExposure() {
            Logger2.logDebug("TencentFullScreenVideoAd", "onADExposure", adInfo.unitId);
            // The base exposure report always runs; the extras report below runs only when the
            // reflection helper is ready, using the tags gathered at load.
            reportAdInfo();
            ReflectUtil reflectUtil = ReflectUtil.SingletonHolder.instance;
            if (reflectUtil.isReady()) {
                Map<String, String> params = TencentFullScreenVideoAd.this.params;
                AdEventReporter.reportAdEventWithExtras(TencentFullScreenVideoAd.this, params);
            }
        }

        @Override
        public void onRenderSuccess() {
            Logger2.logDebug("TencentFullScreenVideoAd", "onRenderSuccess");
        }

        @Override
        public void onRenderFail() {
            Logger2.logDebug("TencentFullScreenVideoAd", "onRenderFail");
            // Reported as a show error rather than a load error, because rendering happens after
            // the ad was received.
            notifyShowError(MetaAdError.TENCENT_RENDER_FAIL);
        }

        @Override
        public void onADReceive() {
            String unitId = adInfo.unitId;
            // For bidding slots, the SDK's eCPM becomes this ad's price and the ad object is
            // stored in the handler's interstitialAds map under uniqueId.
            if (adInfo.isBidding) {
                adInfo.price = interstitialAD.getECPM();
                BidResultHandler.BidResultHandlerHolder.INSTANCE.interstitialAds.put(adInfo.uniqueId, interstitialAD);
            }
            int ecpm = interstitialAD.getECPM();
            // Load success is signalled before the reflection work, so nothing below can hold it
            // back; the tag map is only extra data.
            notifyLoadSuccess();
            ReflectUtil reflectUtil = ReflectUtil.SingletonHolder.instance;
            if (reflectUtil.isReady()) {
                UnifiedInterstitialAD ad = interstitialAD;
                // Starts empty; if any step below throws, the empty map is still stored and
                // reported.
                HashMap<String, String> map = new HashMap<>();
                // The ready flag is checked again together with a non-null ad, so the field reads
                // only run on an ad object that exists.
                if (reflectUtil.ready.get() && ad != null) {
                    try {
                        // Reads the raw ad JSON out of the SDK's internal fields
                        Object delegate = ReflectUtil.readAdField(ad);
                        if (delegate != null) {
                            // Walks a fixed chain of nested fields inside the SDK object to reach
                            // the object that holds the ad JSON; this depends entirely on the
                            // SDK's internal layout.
                            Object target = ReflectUtil.readField(ReflectUtil.readField(ReflectUtil.readField(
                                    ReflectUtil.readField(ReflectUtil.readField(ReflectUtil.readField(delegate, "c"),
                                            "c"), "c"), "d"), "c"), "f");
                            // The JSON fields are declared on the superclass of that object, so
                            // the field lookup starts there.
                            Class<?> superclass = target.getClass().getSuperclass();
                            Field field = ReflectionUtils.findField(superclass, "M");
                            field.setAccessible(true);
                            Object json = field.get(target);
                            // Falls back to the second field when the first one holds nothing.
                            if (json == null) {
                                Field fallbackField = ReflectionUtils.findField(superclass, "L");
                                fallbackField.setAccessible(true);
                                json = fallbackField.get(target);
                            }
                            TxRvBean bean = new TxRvBean();
                            // The cast assumes the field holds a JSONObject; any other type throws
                            // ClassCastException, which the catch absorbs, leaving the map empty.
                            bean.parseJson((JSONObject) json);
                            map.putAll(TxRvBean.getData(bean));
                            map.toString();
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                // Stored for the exposure and click handlers, then reported once together with the
                // load.
                params = map;
                AdEventReporter.reportAdEventWithTags(TencentFullScreenVideoAd.this, map);
            }
        }

        @Override
        public void onNoAD(AdError adError) {
            Logger2.logDebug("TencentFullScreenVideoAd", "onNoAD", adInfo.unitId, adError.getErrorCode(), adError.getErrorMsg());
            // Converts the SDK error code and message into a load error tagged with this ad's
            // provider.
            notifyLoadFailed(MetaAdError.loadError(adError.getErrorCode(), adInfo.provider, adError.getErrorMsg()));
        }

        @Override
        public void onADOpened() {
            Logger2.logDebug("TencentFullScreenVideoAd", "onADOpened");
        }

        @Override
        public void onADClicked() {
            // The base click report runs on every click; the third-party click event below is sent
            // only while the reflection helper is ready, and at most once because clickReported is
            // set before sending.
            reportClick();
            ReflectUtil reflectUtil = ReflectUtil.SingletonHolder.instance;
            if (reflectUtil.isReady()) {
                Map<String, String> params = TencentFullScreenVideoAd.this.params;
                if (!clickReported) {
                    clickReported = true;
                    // Copies params into a new Object-valued map for the event; a null params
                    // gives an empty map instead.
                    AdEventReporter.sendEvent(AdEvents.thirdAdClick, TencentFullScreenVideoAd.this,
                            params != null ? new HashMap<String, Object>(params) : new HashMap<String, Object>());
                }
            }
        }

        @Override
        public void onADLeftApplication() {
            Logger2.logDebug("TencentFullScreenVideoAd", "onADLeftApplication");
        }

        @Override
        public void onADClosed() {
            Logger2.logDebug("TencentFullScreenVideoAd", "onADClosed", adInfo.unitId);
            reportClose();
        }

        @Override
        public void onVideoCached() {
            Logger2.logDebug("TencentFullScreenVideoAd", "onVideoCached");
        }
    }

    /**
     * Receives video playback callbacks; only onVideoError changes state, and the rest just log.
     */
    public class MediaListener implements UnifiedInterstitialMediaListener {

        @Override
        public void onVideoInit() {
            Logger2.logDebug("TencentFullScreenVideoAd", "onVideoInit");
        }

        @Override
        public void onVideoLoading() {
            Logger2.logDebug("TencentFullScreenVideoAd", "onVideoLoading");
        }

        @Override
        public void onVideoReady(long l) {
            Logger2.logDebug("TencentFullScreenVideoAd", "onVideoReady", l);
        }

        @Override
        public void onVideoStart() {
            Logger2.logDebug("TencentFullScreenVideoAd", "onVideoStart");
        }

        @Override
        public void onVideoPause() {
            Logger2.logDebug("TencentFullScreenVideoAd", "onVideoPause");
        }

        @Override
        public void onVideoComplete() {
            Logger2.logDebug("TencentFullScreenVideoAd", "onVideoComplete", adInfo);
        }

        @Override
        public void onVideoError(AdError adError) {
            Logger2.logDebug("TencentFullScreenVideoAd", "onVideoError", adError.getErrorCode(), adError.getErrorMsg(), adInfo);
            // A playback error is surfaced as a show error built from the SDK's code and message.
            notifyShowError(
                    MetaAdError.showError(adError.getErrorCode(), adInfo.provider,
                            adError.getErrorMsg()));
        }

        @Override
        public void onVideoPageOpen() {
            Logger2.logDebug("TencentFullScreenVideoAd", "onVideoPageOpen");
        }

        @Override
        public void onVideoPageClose() {
            Logger2.logDebug("TencentFullScreenVideoAd", "onVideoPageClose");
        }
    }


    /**
     * Loads rather than displays. Each call builds a new SDK ad, replacing any earlier one, and
     * attaches both listeners before loading so no callback is missed; display is left to show.
     */
    @Override
    public final void showAd(Activity activity) {
        interstitialAD = new UnifiedInterstitialAD(activity, adInfo.unitId, new InterstitialListener());
        interstitialAD.setMediaListener(new MediaListener());
        interstitialAD.loadFullScreenAD();
        String unitId = adInfo.unitId;
    }

    /**
     * Checks run in order: no ad yet gives AD_NULL, and an ad the SDK no longer reports as valid
     * gives AD_INVALID; only otherwise is shown set and the full-screen ad displayed.
     */
    @Override
    public final void show(Activity activity) {
        String unitId = adInfo.unitId;
        if (interstitialAD == null) {
            notifyShowError(MetaAdError.AD_NULL);
            return;
        }
        if (!interstitialAD.isValid()) {
            notifyShowError(MetaAdError.AD_INVALID);
            return;
        }

        // Set before the SDK call so the flag is already true if callbacks arrive while the ad is
        // being shown.
        shown = true;
        interstitialAD.showFullScreenAD(activity);
    }
}
