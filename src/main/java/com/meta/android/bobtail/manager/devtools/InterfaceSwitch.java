/*
 * Chooses between original and "V2" server endpoints based on a flag. syncServerConfig first
 * restores the flag from SharedPreferences, defaulting to true, then posts a request to the status
 * endpoint on a parallel background task. A 200 reply overwrites the flag and persists it, and any
 * other outcome only logs. getExactEndPoint reads the flag to map known paths to their V2 form.
 */
package com.meta.android.bobtail.manager.devtools;

import android.text.TextUtils;

import com.meta.android.bobtail.common.net.HttpCallback;
import com.meta.android.bobtail.common.net.HttpHelper;
import com.meta.android.bobtail.common.net.Request;
import com.meta.android.bobtail.common.net.Response;
import com.meta.android.bobtail.common.net.URLRouter;
import com.meta.android.bobtail.manager.core.AdSdkConfigHolder;
import com.meta.android.bobtail.util.AsyncTaskP;
import com.meta.android.bobtail.util.BobtailLog;
import com.meta.android.bobtail.util.SharedPrefUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * description ：线上接口信息
 */
public final class InterfaceSwitch {

    private static final String TAG = "InterfaceSwitch";
    /**
     * Starts true and is overwritten by the stored value in syncServerConfig, then by the server
     * reply.
     */
    private boolean newInterfaceAvailable = true;
    private static final String KEY_NEW_INTERFACE_AVAILABLE = "key_new_interface_available";

    private static final String INTERFACE_AVAILABLE = "transfer/config/transferAndStatsStatus";

    private static final String NEW_REWARD_VIDEO_REQUEST = "transfer/unifyFillV2";
    private static final String NEW_REWARD_VIDEO_STATS = "statistics/addUpV2";

    /**
     * Old path to V2 path. Only the two entries added in the constructor are ever mapped.
     */
    private final Map<String, String> endPointMap = new HashMap<>();

    private InterfaceSwitch() {
        endPointMap.put("transfer/unifyFill", NEW_REWARD_VIDEO_REQUEST);
        endPointMap.put("statistics/addUp", NEW_REWARD_VIDEO_STATS);
    }

    /**
     * Holder class, so the single instance is created on the first getInstance call.
     */
    private static class SingletonHolder {
        private static final InterfaceSwitch INSTANCE = new InterfaceSwitch();
    }

    public static InterfaceSwitch getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private void requestServerConfig(Request request) {
        // The reply arrives asynchronously, so the flag can change after callers have already
        // resolved endpoints.
        HttpHelper.getClient().asyncHttpConnect(request, new HttpCallback<Response>() {
            @Override
            public void onFail(int code, String errMsg) {
                BobtailLog.getInstance().d(TAG, "onFail", code, errMsg);
            }

            @Override
            public void onSuccess(Response response) {
                BobtailLog.getInstance().d(TAG, "onSuccess", response);

                // Only return code 200 updates the flag, and other codes leave the cached value in
                // place.
                if (response.getReturn_code() == 200) {
                    // Boolean.parseBoolean gives true only for "true" in any letter case. Any
                    // other data, including null, turns the V2 paths off.
                    newInterfaceAvailable = Boolean.parseBoolean(response.getData());
                    BobtailLog.getInstance().d(TAG, "interfaceAvailable", newInterfaceAvailable);
                    SharedPrefUtil.saveBoolean(AdSdkConfigHolder.getInstance().getContext(),
                            KEY_NEW_INTERFACE_AVAILABLE, newInterfaceAvailable);
                }
            }
        });
    }

    /**
     * With the flag true, "transfer/unifyFill" becomes "transfer/unifyFillV2". Unmapped paths, or
     * any path while the flag is false, come back unchanged.
     */
    public String getExactEndPoint(String endPoint) {
        if (newInterfaceAvailable) {
            String destPoint = endPointMap.get(endPoint);
            if (!TextUtils.isEmpty(destPoint)) {
                return destPoint;
            }
        }
        return endPoint;
    }

    public boolean isNewInterfaceAvailable() {
        return newInterfaceAvailable;
    }

    public void syncServerConfig() {
        // The stored value is applied synchronously, before the network check starts, so the last
        // known setting is in effect until the server answers.
        newInterfaceAvailable = SharedPrefUtil.getBoolean(AdSdkConfigHolder.getInstance().getContext(),
                KEY_NEW_INTERFACE_AVAILABLE, true);
        Request request = new Request.Builder()
                .post()
                .url(URLRouter.getPlatformAddress(INTERFACE_AVAILABLE))
                .create();

        AsyncTaskP.executeParallel(new Runnable() {
            @Override
            public void run() {
                requestServerConfig(request);
            }
        });
    }
}
