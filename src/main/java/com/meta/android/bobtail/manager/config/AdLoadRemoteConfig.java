/*
 * Fetches the ad config from the platform on a background task, stores the response data through
 * AdBusinessConfigInfo, then notifies the caller. The request is a form POST carrying app package,
 * SDK version and app version, with common params excluded, retried until a 200 arrives or three
 * attempts fail. The callback fires only on success; on failure nothing is saved and the caller
 * hears nothing.
 */
package com.meta.android.bobtail.manager.config;

import com.meta.android.bobtail.common.net.HttpHelper;
import com.meta.android.bobtail.common.net.Request;
import com.meta.android.bobtail.common.net.Response;
import com.meta.android.bobtail.common.net.URLRouter;
import com.meta.android.bobtail.util.BobtailLog;
import com.meta.android.bobtail.util.PackageUtil;
import com.meta.android.bobtail.util.SDKStatusUtils;
import com.meta.android.bobtail.util.ThreadMgr;

import java.util.HashMap;
import java.util.Map;

/**
 * @decription 广告远程配置加载
 */
public class AdLoadRemoteConfig {
    private static final String TAG = AdLoadRemoteConfig.class.getSimpleName();
    /**
     * Twenty minutes in milliseconds, 1,200,000, used as the connect timeout.
     */
    private static final int DEFAULT_EFFECTIVE_TIME = 20 * 60 * 1000;
    /**
     * Total attempts allowed: calls with times 0, 1 and 2 send a request, and times 3 stops.
     */
    private static final int RETRY_LIMIT = 3;

    //请求URL_path
    private static final String URL_LOAD_REMOTE_CONFIG = "transfer/config/getAdCommonConfigScheme";
    private static final String PARAM_KEY_APP_PACKAGE = "appPackage";
    private static final String PARAM_KEY_SDK_VERSION = "sdkVersion";
    private static final String PARAM_KEY_APP_VERSION = "appVersion";

    /**
     * Retries by recursion with no delay; times counts attempts already made, so the first call
     * passes 0 and null comes back after three failures.
     */
    private static Response doRequestSyncRetry(String url, int times) {
        if (times >= RETRY_LIMIT) {
            BobtailLog.getInstance().d(TAG, "doRequest retry limit", url);
            return null;
        }

        Request request = new Request.Builder()
                .bodyParams(getLoadParams())
                .excludeCommonParams(true)
                .postForm()
                .url(url)
                .setConnectTimeout(DEFAULT_EFFECTIVE_TIME)
                .create();
        Response response = HttpHelper.getClient().syncHttpConnect(request);
        BobtailLog.getInstance().d(TAG, "doRequest retry", times, url, response);
        if (response != null && response.getReturn_code() == 200) {
            return response;
        } else {
            return doRequestSyncRetry(url, times + 1);
        }
    }

    public static Map<String, Object> getLoadParams() {
        Map<String, Object> params = new HashMap<>();
        params.put(PARAM_KEY_APP_PACKAGE, PackageUtil.getAppPackage());
        params.put(PARAM_KEY_SDK_VERSION, SDKStatusUtils.getVersionCode());
        params.put(PARAM_KEY_APP_VERSION, PackageUtil.getAppVersionCode());
        return params;
    }

    public static void loadRemoteConfig(LoadResult result) {
        ThreadMgr.exec(() -> {
            String url = URLRouter.getPlatformAddress(URL_LOAD_REMOTE_CONFIG);
            Response response = doRequestSyncRetry(url, 0);
            // Rechecks the code so a null from exhausted retries leads to no save and no callback.
            if (response != null && response.getReturn_code() == 200) {
                AdBusinessConfigInfo.saveConfigInfo(response.getData());
                result.onLoadSuccess();
            }
        });
    }

    public interface LoadResult {
        void onLoadSuccess();
    }
}
