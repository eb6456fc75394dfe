/*
 * Loads one splash ad per call. loadAd stamps the start time, logs the request and moves work to a
 * background thread, which asks RequestVideoHelper for the ad with whatever remains of a 3-second
 * wait. Network, server-code and parse failures are each reported through EventHandler and passed
 * to the listener on the main thread. A good response becomes a SplashAdBean, which may be
 * resolved through a click-data request and saved to shared preferences, then wrapped in
 * SplashInterAdImpl for the listener. Load times kept per request id in a static map later decide
 * in isVideoValid whether the ad has expired.
 */
package com.meta.android.bobtail.manager.core.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.meta.android.bobtail.ads.api.ad.ISplashAd;
import com.meta.android.bobtail.ads.api.param.AdRequestParam;
import com.meta.android.bobtail.common.net.HttpCallback;
import com.meta.android.bobtail.common.net.Request;
import com.meta.android.bobtail.common.net.Response;
import com.meta.android.bobtail.common.net.internal.HttpClientImpl;
import com.meta.android.bobtail.common.statistical.event.EventHandler;
import com.meta.android.bobtail.manager.bean.ad.SplashAdBean;
import com.meta.android.bobtail.manager.bean.base.BaseAdBean;
import com.meta.android.bobtail.manager.core.AdSdkConfigHolder;
import com.meta.android.bobtail.manager.core.video.RequestVideoHelper;
import com.meta.android.bobtail.util.AsyncTaskP;
import com.meta.android.bobtail.util.BobtailLog;
import com.meta.android.bobtail.util.SharedPrefUtil;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashAdLoader {
    /**
     * Bound to the main looper; the listener callbacks made during a load are posted through it so
     * they run on the UI thread.
     */
    private final Handler handler;
    // 默认Splash广告等待服务端数据的时间
    private static final int DEFAULT_TIMEOUT = 3000;
    /**
     * Start time of the most recent loadAd call, read by getAdFromNet to work out how much of
     * DEFAULT_TIMEOUT is left.
     */
    private long currentTime;

    public static SplashAdLoader getInstance() {
        return SplashAdLoader.Singleton.INSTANCE;
    }

    public void loadAd(@NonNull AdRequestParam adRequestParam, @NonNull ISplashAd.SplashAdListener adListener) {
        currentTime = System.currentTimeMillis();

        EventHandler.onRequestAd(adRequestParam);
        AsyncTaskP.executeParallel(new DispatchRunnable(adRequestParam, adListener));
    }

    private void dealAdOnThread(AdRequestParam adRequestParam, ISplashAd.SplashAdListener adListener) {
        dealAd(adRequestParam, adListener);
    }

    private SplashAdLoader() {
        handler = new Handler(Looper.getMainLooper());
    }


    /**
     * A load always goes to the network; no stored bean is consulted here.
     */
    private void dealAd(@NonNull AdRequestParam adRequestParam, @NonNull ISplashAd.SplashAdListener adListener) {
        getAdFromNet(adRequestParam, adListener);
    }

    // 根据服务端数据的加载成功时间判断是否过期
    public boolean isVideoValid(BaseAdBean videoAdBean) {
        // A request id with no recorded load time counts as loaded at 0, so its age is the whole
        // current epoch time. Example: loaded at 10000 ms with effective time 5000 and checked at
        // 14000 gives an age of 4000 ≤ 5000, so the ad is valid; checked at 15001, it has expired.
        Long time = cachedBaseAdBeanDownSuccessTimeMap.get(videoAdBean.getRequestId());
        long baseAdBeanDownSuccessTime = time == null ? 0L : time;
        return System.currentTimeMillis() - baseAdBeanDownSuccessTime <=
                videoAdBean.getEffectiveTime();
    }


    /**
     * Maps request id to the System.currentTimeMillis() value taken when the bean was parsed. It
     * is written on the network callback thread and read in isVideoValid, and entries are never
     * removed here.
     */
    private final static HashMap<String, Long> cachedBaseAdBeanDownSuccessTimeMap = new HashMap<String, Long>();


    private void getAdFromNet(@NonNull final AdRequestParam adRequestParam, @NonNull ISplashAd.SplashAdListener adListener) {
        // 计算剩余的时间
        long elapsedTime = System.currentTimeMillis() - currentTime;
        // Remaining wait passed to RequestVideoHelper.request: e.g. 800 ms already elapsed gives
        // 2200, and 3000 or more elapsed gives 0.
        long intervalTime = elapsedTime >= DEFAULT_TIMEOUT ? 0 : DEFAULT_TIMEOUT - elapsedTime;
        RequestVideoHelper.request(adRequestParam, new HttpCallback<Response>() {

            @Override
            public void onSuccess(Response response) {
                // A null response is reported with code 1000 and reaches the listener as onTimeout
                // rather than onError.
                if (response == null) {
                    //处理网络异常的情况
                    EventHandler.onRequestAdFail(1000, "network abnormal", "", adRequestParam.getUnitId());
                    if (adListener != null) {
                        handler.post(() -> adListener.onTimeout());
                    }
                    return;
                }
                if (response.getReturn_code() != 200) {
                    // Best-effort recovery of the request id from the first element of the data
                    // array, for the failure report. A missing, "null" or malformed body leaves it
                    // empty, since any exception is caught.
                    String requestId = "";
                    try {
                        String dataJson = response.getData();
                        if (!TextUtils.isEmpty(dataJson) && !"null".equals(dataJson)) {
                            requestId = new JSONArray(response.getData()).optJSONObject(0).optString("requestId");
                        }
                    } catch (Exception e) {
                        BobtailLog.getInstance().d("parseResponse error", e);
                    }
                    EventHandler.onRequestAdFail(response.getReturn_code(), response.getReturn_msg(), requestId, adRequestParam.getUnitId());
                    //error 处理
                    if (adListener != null) {
                        handler.post(() -> adListener.onError(response.getReturn_code(), response.getReturn_msg()));
                    }
                    return;
                }

                SplashAdBean adBean = null;
                try {
                    // Only the first element of the data array is used. The load time is stamped
                    // right after parsing, before any click-data step, so the validity window
                    // starts here.
                    JSONArray responseData = new JSONArray(response.getData());
                    JSONObject dataJson = responseData.optJSONObject(0);
                    adBean = new SplashAdBean().fromJson(dataJson);
                    if (adBean != null) {
                        cachedBaseAdBeanDownSuccessTimeMap.put(adBean.getRequestId(), System.currentTimeMillis());
                    }
                } catch (JSONException e) {
                    // A parse exception leaves adBean null, as does fromJson returning null; the
                    // next check reports either case to the listener as error 1002.
                    e.printStackTrace();
                }
                if (adBean == null) {
                    // 请求广告失败
                    EventHandler.onRequestAdFail(response.getReturn_code(), response.getReturn_msg(), "", adRequestParam.getUnitId());
                    if (adListener != null) {
                        handler.post(() -> adListener.onError(
                                1002, "parse error or unfilled"));
                    }
                    return;
                }
                // Download-type ads first go through getClickData, which fetches the real link and
                // click id before continuing to handleSplashData.
                if (adBean.getIsVisitDownloadType() == 1) {
                    getClickData(adRequestParam.isCacheAd(), adBean, adListener);
                    return;
                }
                handleSplashData(adRequestParam.isCacheAd(), adBean, adListener);
            }

            @Override
            public void onFail(int code, String reason) {
                // 请求广告失败，上报
                EventHandler.onRequestAdFail(code, reason, "", adRequestParam.getUnitId());
                handler.post(() -> adListener.onError(code, reason));
            }
        }, (int) intervalTime);
    }

    /**
     * Runs on another background thread and fetches the bean's download URL. When the JSON reply
     * has ret 0, non-empty dstlink and clickid values are copied into the bean; any other ret
     * leaves the bean unchanged but still continues.
     */
    private void getClickData(boolean cacheable, SplashAdBean rewardVideoAdBean, ISplashAd.SplashAdListener splashAdListener) {
        AsyncTaskP.executeParallel(() -> {
            Request request = new Request.Builder().url(rewardVideoAdBean.getDownloadUrl()).create();
            String response = HttpClientImpl.getInstance().requesRealUrl(request);
            try {
                JSONObject object = new JSONObject(response);
                int ret = object.optInt("ret");
                if (ret == 0) {
                    JSONObject data = object.optJSONObject("data");
                    String dstLink = data.optString("dstlink");
                    if (!TextUtils.isEmpty(dstLink)) {
                        rewardVideoAdBean.setDownloadUrl(dstLink);
                    }
                    String clickid = data.optString("clickid");
                    if (!TextUtils.isEmpty(clickid)) {
                        rewardVideoAdBean.setClickid(clickid);
                    }
                }
                handleSplashData(cacheable, rewardVideoAdBean, splashAdListener);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });

    }

    /**
     * Reports success, then saves the bean only for cacheable loads whose dsp id equals
     * CACHE_SPLASH_AD_DSP_ID. The cache time is set before the bean is serialised, and the key is
     * KEY_SAVE_LOCAL_SPLASH_AD plus the unit id. The listener is then notified on the main thread.
     */
    private void handleSplashData(boolean cacheable, SplashAdBean splashAdBean,
                                  @NonNull ISplashAd.SplashAdListener splashAdListener) {
        Context context = AdSdkConfigHolder.getInstance().getContext();
        EventHandler.onRequestAdSuccess(splashAdBean);

        if (cacheable && splashAdBean != null) {
            if (TextUtils.equals(splashAdBean.getDspId(), SplashInterAdImpl.CACHE_SPLASH_AD_DSP_ID)) {
                splashAdBean.setAdLocalCacheTime(System.currentTimeMillis());
                SharedPrefUtil.saveString(context, SplashInterAdImpl.KEY_SAVE_LOCAL_SPLASH_AD + splashAdBean.getUnitId(), splashAdBean.toJsonObject().toString());
            }
        }
        handler.post(new DelegatingRunnable(context, splashAdBean, splashAdListener));
    }

    /**
     * Builds the loaded splash ad and hands it to the listener (the main-thread step of a load).
     */
    public static void notifyAdLoaded(Context context, SplashAdBean splashAdBean,
                                      ISplashAd.SplashAdListener adListener) {
        buildAndNotifyLoaded(context, splashAdBean, adListener);
    }

    /**
     * The wrapper is built even when the listener is null, but it is delivered only when a
     * listener exists. During a load this runs on the main thread via DelegatingRunnable.
     */
    private static void buildAndNotifyLoaded(Context context, SplashAdBean splashAdBean,
                                             ISplashAd.SplashAdListener adListener) {
        SplashInterAdImpl interAd = new SplashInterAdImpl(context, splashAdBean);
        if (adListener != null) {
            adListener.onAdLoaded(interAd);
        }
    }

    /**
     * Carries a load's arguments onto the AsyncTaskP thread. As an inner class, it calls back into
     * the singleton.
     */
    private class DispatchRunnable implements Runnable {
        private final AdRequestParam adRequestParam;
        private final ISplashAd.SplashAdListener adListener;

        DispatchRunnable(AdRequestParam adRequestParam, ISplashAd.SplashAdListener adListener) {
            this.adRequestParam = adRequestParam;
            this.adListener = adListener;
        }

        @Override
        public void run() {
            dealAdOnThread(adRequestParam, adListener);
        }
    }

    /**
     * Posted to the main handler so that building the ad and calling onAdLoaded happen on the UI
     * thread.
     */
    private static class DelegatingRunnable implements Runnable {
        private final ISplashAd.SplashAdListener adListener;
        private final SplashAdBean splashAdBean;
        private final Context context;

        DelegatingRunnable(Context context, SplashAdBean splashAdBean, ISplashAd.SplashAdListener adListener) {
            this.context = context;
            this.splashAdBean = splashAdBean;
            this.adListener = adListener;
        }

        @Override
        public void run() {
            buildAndNotifyLoaded(context, splashAdBean, adListener);
        }
    }

    /**
     * The JVM builds INSTANCE, and with it the main-looper Handler, on the first getInstance call.
     */
    public static final class Singleton {

        private static final SplashAdLoader INSTANCE = new SplashAdLoader();

        private Singleton() {
        }

    }


}
