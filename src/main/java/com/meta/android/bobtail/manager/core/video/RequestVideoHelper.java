/*
 * Builds the JSON body for an ad fill request and posts it asynchronously to the platform address
 * for transfer/unifyFillV2, passing the outcome to the caller's HttpCallback. genRequestParam
 * merges common fields from the SDK config and freshly collected app, network, location and device
 * info with the per-request unit fields. Both request overloads share it and differ only in
 * whether a connect timeout is set.
 */
package com.meta.android.bobtail.manager.core.video;

import android.text.TextUtils;

import com.meta.android.bobtail.ads.api.param.AdRequestParam;
import com.meta.android.bobtail.common.net.HttpCallback;
import com.meta.android.bobtail.common.net.HttpHelper;
import com.meta.android.bobtail.common.net.Request;
import com.meta.android.bobtail.common.net.Response;
import com.meta.android.bobtail.common.net.URLRouter;
import com.meta.android.bobtail.common.net.internal.param.info.AppInfo;
import com.meta.android.bobtail.common.net.internal.param.info.DeviceInfo;
import com.meta.android.bobtail.common.net.internal.param.info.LocationInfo;
import com.meta.android.bobtail.common.net.internal.param.info.NetInfo;
import com.meta.android.bobtail.manager.core.AdSdkConfigHolder;
import com.meta.android.bobtail.util.StringUtil;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Map;

public final class RequestVideoHelper {

    private static final String AD_REQUEST = "transfer/unifyFillV2";

    private static Map<String, Object> genRequestParam(AdRequestParam adRequestParams) {
        // ConcurrentHashMap throws NullPointerException on a null value, so every value put here
        // must be non-null; ttInfo is checked before it is added.
        Map<String, Object> map = new ConcurrentHashMap<>();
        // 公参
        map.put("appId", StringUtil.handleNullStr(AdSdkConfigHolder.getInstance().getAppId()));
        map.put("uuid", StringUtil.handleNullStr(AdSdkConfigHolder.getInstance().getUid()));
        map.put("internalInstalled", AdSdkConfigHolder.getInstance().getInternalInstalledApp());
        map.put("appInfo", new AppInfo().transact());
        map.put("netInfo", new NetInfo().transact());
        map.put("locationInfo", new LocationInfo().transact());
        map.put("deviceInfo", new DeviceInfo().transact());
        // API传参
        if (adRequestParams != null) {
            map.put("unitId", StringUtil.handleNullStr(adRequestParams.getUnitId()));
            // A non-empty create id takes precedence: the request is sent as a preview with that
            // id, and ttInfo is left out even if present. When adRequestParams is null, only the
            // common fields are sent.
            if (!TextUtils.isEmpty(adRequestParams.getCreateId())) {
                map.put("preview", adRequestParams.getCreateId());
            } else {
                if (adRequestParams.getTTInfo() != null) {
                    map.put("ttInfo", adRequestParams.getTTInfo());
                }
            }
        }

        return map;
    }

    public static void request(AdRequestParam adRequestParams, HttpCallback<Response> listener) {
        Map<String, Object> paramsMap = genRequestParam(adRequestParams);
        Request request = new Request.Builder()
                .postJson()
                .bodyParams(paramsMap)
                .url(URLRouter.getPlatformAddress(AD_REQUEST))
                .create();

        HttpHelper.getClient().asyncHttpConnect(request, listener);
    }

    /**
     * Sends the same body to the same URL as the overload above; the only difference is the
     * connect timeout passed to setConnectTimeout.
     */
    public static void request(AdRequestParam adRequestParams, HttpCallback<Response> listener, int timeout) {
        Map<String, Object> paramsMap = genRequestParam(adRequestParams);
        Request request = new Request.Builder()
                .postJson()
                .bodyParams(paramsMap)
                .setConnectTimeout(timeout)
                .url(URLRouter.getPlatformAddress(AD_REQUEST))
                .create();

        HttpHelper.getClient().asyncHttpConnect(request, listener);
    }
}
