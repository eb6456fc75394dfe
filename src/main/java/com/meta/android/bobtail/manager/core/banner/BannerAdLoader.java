/*
 * Requests banner ads from the ad server on a background task, parses the first ad in the JSON
 * array reply, and posts the outcome to listeners on the main thread. loadBannerAd covers the
 * first load: it records the success time for the ad's request id and wraps the bean in a
 * BannerAdImpl. refreshBanner covers timer reloads from BannerAdImpl and hands back only the
 * parsed bean. Both report request, success and failure events. isVideoValid compares the recorded
 * load time against the ad's effective time to decide whether the ad may still be shown.
 */
package com.meta.android.bobtail.manager.core.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.meta.android.bobtail.ads.api.ad.IBannerAd;
import com.meta.android.bobtail.ads.api.param.AdRequestParam;
import com.meta.android.bobtail.common.net.HttpCallback;
import com.meta.android.bobtail.common.net.Response;
import com.meta.android.bobtail.common.statistical.event.EventHandler;
import com.meta.android.bobtail.manager.bean.ad.BannerBean;
import com.meta.android.bobtail.manager.bean.base.BaseAdBean;
import com.meta.android.bobtail.manager.core.video.RequestVideoHelper;
import com.meta.android.bobtail.util.AsyncTaskP;
import com.meta.android.bobtail.util.BobtailLog;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BannerAdLoader {
    /**
     * Maps a request id to the time in milliseconds at which its ad was parsed. It is static,
     * shared across threads, and every access synchronizes on the map itself.
     */
    private static final HashMap<String, Long> cachedBaseAdBeanDownSuccessTimeMap = new HashMap<>();
    /**
     * Bound to the main looper, so every listener callback in this class is posted to the UI
     * thread whatever thread the HTTP callback runs on.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private BannerAdLoader() {

    }

    /**
     * Holder idiom: the instance is created when Singleton is first loaded, that is, on the first
     * getInstance call.
     */
    public static BannerAdLoader getInstance() {
        return Singleton.INSTANCE;
    }

    public static class Singleton {

        private final static BannerAdLoader INSTANCE = new BannerAdLoader();

        private Singleton() {
        }
    }

    /**
     * A missing entry counts as time 0, so the interval becomes the whole current epoch time.
     * Example: stored at T and checked at T+5000 with an effective time of 10000 gives 5000 <=
     * 10000, so the ad is valid. The effective time is compared as milliseconds.
     */
    public boolean isVideoValid(BaseAdBean baseAdBean) {
        Long cacheSuccessTime;
        synchronized (cachedBaseAdBeanDownSuccessTimeMap) {
            cacheSuccessTime = cachedBaseAdBeanDownSuccessTimeMap.get(baseAdBean.getRequestId());
        }
        if (cacheSuccessTime == null) {
            cacheSuccessTime = 0L;
        }
        long interval = System.currentTimeMillis() - cacheSuccessTime;
        return interval <= baseAdBean.getEffectiveTime();
    }

    /**
     * The request event is reported on the calling thread before the background work starts.
     */
    public void loadBannerAd(Activity activity, @NonNull AdRequestParam param, @NonNull IBannerAd.BannerLoadAdListener loadAdListener) {
        EventHandler.onRequestAd(param);

        AsyncTaskP.executeParallel(() -> {
            dealAd(activity, param, loadAdListener);
        });
    }

    /**
     * Unlike loadBannerAd, this records no load time and builds no BannerAdImpl; the existing view
     * consumes the bean.
     */
    public void refreshBanner(@NonNull AdRequestParam param, @NonNull BannerAdImpl.RefreshBannerListener bannerListener) {
        EventHandler.onRequestAd(param);
        AsyncTaskP.executeParallel(() -> {
            loadBanner(param, bannerListener);
        });
    }

    private void loadBanner(@NonNull AdRequestParam param, @NonNull BannerAdImpl.RefreshBannerListener bannerListener) {

        RequestVideoHelper.request(param, new HttpCallback<Response>() {

            @Override
            public void onSuccess(Response response) {
                // A null response is reported as code 1000, separate from transport failures,
                // which arrive through onFail.
                if (response == null) {
                    // 请求返回异常
                    EventHandler.onRequestAdFail(1000, "network abnormal", "", param.getUnitId());
                    if (bannerListener != null) {
                        handler.post(() -> bannerListener.onError(1000, "network abnormal"));
                    }
                    return;
                }

                if (response.getReturn_code() == 200) {
                    // 请求成功
                    BannerBean baseAdBean = null;
                    try {
                        // Only element 0 of the data array is used; any further ads in the reply
                        // are ignored.
                        JSONArray jsonArray = new JSONArray(response.getData());
                        JSONObject jsonAdData = jsonArray.optJSONObject(0);
                        baseAdBean = new BannerBean().fromJson(jsonAdData);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Still null when JSON parsing threw or the data held no ad object.
                    if (baseAdBean == null) {
                        // 请求返回广告item解析错误 或者未填充
                        EventHandler.onRequestAdFail(1002, "parse error or unfilled", "", param.getUnitId());
                        if (bannerListener != null) {
                            handler.post(() -> bannerListener.onError(1002, "parse error or unfilled"));
                        }
                        return;
                    }

                    // 请求广告成功上报
                    EventHandler.onRequestAdSuccess(baseAdBean);
                    BannerBean finalBaseAdBean = baseAdBean;
                    // 回调上层
                    if (bannerListener != null) {
                        // The final copy lets the lambda capture the bean after it was reassigned
                        // inside the try block.
                        handler.post(() -> bannerListener.onAdLoaded(finalBaseAdBean));
                    }
                } else {
                    // 请求成功，后台返回错误码
                    String requestId = "";
                    try {
                        if (!TextUtils.isEmpty(response.getData())) {
                            JSONArray jsonArray = new JSONArray(response.getData());
                            JSONObject jsonObject = jsonArray.optJSONObject(0);
                            requestId = jsonObject == null ? "" : jsonObject.optString("requestId");
                        }
                    } catch (JSONException e) {
                        BobtailLog.getInstance().d("parseResponse error", e);
                    }

                    EventHandler.onRequestAdFail(response.getReturn_code(), response.getReturn_msg(), requestId, param.getUnitId());
                    if (bannerListener != null) {
                        handler.post(() -> bannerListener.onError(response.getReturn_code(), response.getReturn_msg()));
                    }
                }
            }

            // Posted to the main handler like the other paths.
            @Override
            public void onFail(int code, String message) {
                // 广告请求网络失败
                EventHandler.onRequestAdFail(code, message, "", param.getUnitId());
                if (bannerListener != null) {
                    handler.post(() -> bannerListener.onError(code, message));
                }
            }
        });
    }

    /**
     * Handles the first load; it differs from loadBanner by caching the load time and delivering a
     * ready BannerAdImpl.
     */
    private void dealAd(Activity activity, @NonNull AdRequestParam param, @NonNull IBannerAd.BannerLoadAdListener loadAdListener) {
        RequestVideoHelper.request(param, new HttpCallback<Response>() {
            @Override
            public void onSuccess(Response response) {
                if (response == null) {
                    // 请求返回异常
                    EventHandler.onRequestAdFail(1000, "network abnormal", "", param.getUnitId());
                    if (loadAdListener != null) {
                        handler.post(() -> loadAdListener.onError(1000, "network abnormal"));
                    }
                    return;
                }

                if (response.getReturn_code() == 200) {
                    // 请求成功
                    BannerBean baseAdBean = null;
                    try {
                        JSONArray jsonArray = new JSONArray(response.getData());
                        JSONObject jsonAdData = jsonArray.optJSONObject(0);
                        baseAdBean = new BannerBean().fromJson(jsonAdData);
                        if (baseAdBean != null) {
                            // Records the time before the success event and callback, so validity
                            // is measured from parsing rather than from display.
                            synchronized (cachedBaseAdBeanDownSuccessTimeMap) {
                                cachedBaseAdBeanDownSuccessTimeMap.put(baseAdBean.getRequestId(), System.currentTimeMillis());
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (baseAdBean == null) {
                        // 请求返回广告item解析错误 或者未填充
                        EventHandler.onRequestAdFail(1002, "parse error or unfilled", "", param.getUnitId());
                        if (loadAdListener != null) {
                            handler.post(() -> loadAdListener.onError(1002, "parse error or unfilled"));
                        }
                        return;
                    }

                    // 请求广告成功上报
                    EventHandler.onRequestAdSuccess(baseAdBean);
                    // Constructed on the callback thread before posting, so the listener receives
                    // a fully set-up instance.
                    BannerAdImpl bannerAdImpl = new BannerAdImpl(activity, baseAdBean, param);
                    // 回调上层
                    if (loadAdListener != null) {
                        handler.post(() -> loadAdListener.onAdLoaded(bannerAdImpl));
                    }
                } else {
                    // 请求成功，后台返回错误码
                    String requestId = "";
                    try {
                        if (!TextUtils.isEmpty(response.getData())) {
                            JSONArray jsonArray = new JSONArray(response.getData());
                            JSONObject jsonObject = jsonArray.optJSONObject(0);
                            requestId = jsonObject == null ? "" : jsonObject.optString("requestId");
                        }
                    } catch (JSONException e) {
                        BobtailLog.getInstance().d("parseResponse error", e);
                    }

                    EventHandler.onRequestAdFail(response.getReturn_code(), response.getReturn_msg(), requestId, param.getUnitId());
                    if (loadAdListener != null) {
                        // The lambda reads the code and message from the response again when it
                        // runs on the main thread.
                        handler.post(() -> loadAdListener.onError(response.getReturn_code(), response.getReturn_msg()));
                    }
                }
            }

            // Posted to the main handler like the other paths.
            @Override
            public void onFail(int code, String message) {
                // 广告请求网络失败
                EventHandler.onRequestAdFail(code, message, "", param.getUnitId());
                if (loadAdListener != null) {
                    handler.post(() -> loadAdListener.onError(code, message));
                }
            }
        });
    }
}
