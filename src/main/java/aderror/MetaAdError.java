/*
 * Defines the ad SDK's error values as an int code plus a message, built once as public constants
 * in the static block, along with two factories that wrap errors reported by third-party ad
 * networks. The codes follow stages: 1xx SDK init and config lookup, 2xx adapter init, 3xx adapter
 * load, 4xx ad show and render, 5xx the overall load flow, 6xx placement and ad info checks, and
 * 7xx config requests. No equals override exists, so instances compare by identity. The factories
 * return a new object per call, so callers test code rather than the object.
 */
package aderror;

import android.text.TextUtils;

public final class MetaAdError {

    /**
     * Each constant is final and assigned once in the static block below, so every name maps to
     * one instance for the life of the class.
     */
    public static final MetaAdError GET_AD_CONFIG_ERROR;
    public static final MetaAdError GET_ADAPTER_ERROR;
    public static final MetaAdError ADAPTER_INIT_CONTEXT_NULL;
    public static final MetaAdError ADAPTER_INIT_FAILED;
    public static final MetaAdError KUAISHOU_LOAD_PARAM_ERROR;
    public static final MetaAdError ADAPTER_UNIT_ID_ERROR;
    public static final MetaAdError NO_ADS_FOUND;
    public static final MetaAdError NO_CONTEXT;
    public static final MetaAdError ADAPTER_LOAD_TIMEOUT;
    public static final MetaAdError GROMORE_LOAD_PARAM_ERROR;
    public static final MetaAdError GROMORE_AD_NOT_READY;
    public static final MetaAdError AD_NOT_READY;
    public static final MetaAdError AD_INVALID;
    public static final MetaAdError AD_NULL;
    public static final MetaAdError SHOW_AD_ACTIVITY_NULL;
    public static final MetaAdError SHOW_AD_CONTAINER_NULL;
    public static final MetaAdError GROMORE_REWARD_VIDEO_ERROR;
    public static final MetaAdError TT_REWARD_VIDEO_ERROR;
    public static final MetaAdError TENCENT_RENDER_FAIL;
    public static final MetaAdError KS_NATIVE_RENDER_FAIL;
    public static final MetaAdError TT_NATIVE_RENDER_FAIL;
    public static final MetaAdError KS_NATIVE_IMAGE_URL_ERROR;
    public static final MetaAdError TT_NATIVE_IMAGE_URL_ERROR;
    public static final MetaAdError TX_NATIVE_IMAGE_URL_ERROR;
    public static final MetaAdError CONTEXT_DESTROYED;
    public static final MetaAdError LOAD_NO_AD_RETURN;
    public static final MetaAdError PLACEMENT_NOT_FOUND;
    public static final MetaAdError AD_LIB_TYPE_NOT_MATCH;
    public static final MetaAdError BIDDING_PLACEMENT_NOT_FOUND;
    public static final MetaAdError LOAD_AD_TIMEOUT;
    public static final MetaAdError AD_PLACEMENT_ERROR;
    public static final MetaAdError AD_INFO_ERROR;
    public static final MetaAdError AD_TYPE_NOT_MATCH;
    public static final MetaAdError FEED_NATIVE_PARAM_NULL;
    //获取广告配置失败参数错误
    public static final MetaAdError GET_AD_CONFIG_PARAM_ERROR;
    public static final MetaAdError GET_AD_CONFIG_FAILED;

    /**
     * Public and final, read directly by callers; for wrapped third-party errors it holds the SDK
     * code, not the network's own code.
     */
    public final int code;
    /**
     * Never null or empty after construction, because the constructor substitutes a fixed text.
     */
    public final String message;

    static {
        new MetaAdError(100, "sdk init failed, context is null");
        new MetaAdError(101, "sdk init failed, configuration is null");
        // Codes 110 and 702 carry the same message text, so only the code separates
        // GET_AD_CONFIG_ERROR from GET_AD_CONFIG_FAILED.
        GET_AD_CONFIG_ERROR = new MetaAdError(110, "get ad config error");
        new MetaAdError(111, "get net ad config error");
        new MetaAdError(112, "get local ad config error");
        GET_ADAPTER_ERROR = new MetaAdError(120, "get adapter error");
        ADAPTER_INIT_CONTEXT_NULL = new MetaAdError(200, "adapter init failed, context is null");
        new MetaAdError(201, "adapter init failed, parameter is null");
        ADAPTER_INIT_FAILED = new MetaAdError(202, "adapter init failed");
        KUAISHOU_LOAD_PARAM_ERROR = new MetaAdError(300, "kuaishou adapter load parameter error, kuaishou load manager is null");
        ADAPTER_UNIT_ID_ERROR = new MetaAdError(301, "adapter load, unit id error");
        NO_ADS_FOUND = new MetaAdError(302, "no ads found");
        NO_CONTEXT = new MetaAdError(303, "no context");
        new MetaAdError(304, "no activity");
        ADAPTER_LOAD_TIMEOUT = new MetaAdError(305, "adapter load time out");
        GROMORE_LOAD_PARAM_ERROR = new MetaAdError(306, "gromore load param error");
        GROMORE_AD_NOT_READY = new MetaAdError(307, "gromore load ad not ready");
        AD_NOT_READY = new MetaAdError(400, "ad not ready");
        AD_INVALID = new MetaAdError(401, "ad is invalid");
        AD_NULL = new MetaAdError(402, "ad is  null");
        SHOW_AD_ACTIVITY_NULL = new MetaAdError(403, "show ad activity is null");
        SHOW_AD_CONTAINER_NULL = new MetaAdError(404, "show ad view container is nullL");
        GROMORE_REWARD_VIDEO_ERROR = new MetaAdError(405, "reward video error for gromore");
        new MetaAdError(406, "banner no view for tt");
        TT_REWARD_VIDEO_ERROR = new MetaAdError(407, "reward video error for tt");
        TENCENT_RENDER_FAIL = new MetaAdError(408, "render fail for tencent");
        KS_NATIVE_RENDER_FAIL = new MetaAdError(409, "render fail for ks native");
        TT_NATIVE_RENDER_FAIL = new MetaAdError(410, "render fail for tt native");
        KS_NATIVE_IMAGE_URL_ERROR = new MetaAdError(411, "render fail for ks native,image url error");
        TT_NATIVE_IMAGE_URL_ERROR = new MetaAdError(412, "render fail for tt native,image url error");
        new MetaAdError(413, "render fail for gm native");
        new MetaAdError(414, "render fail for gm native,image url error");
        TX_NATIVE_IMAGE_URL_ERROR = new MetaAdError(415, "render fail for tx native,image url error");
        CONTEXT_DESTROYED = new MetaAdError(416, "context error, activity is destroy or finish");
        LOAD_NO_AD_RETURN = new MetaAdError(500, "load finished and no ad return");
        PLACEMENT_NOT_FOUND = new MetaAdError(501, "load ad placement not found");
        AD_LIB_TYPE_NOT_MATCH = new MetaAdError(502, "load ad adLibType not match");
        BIDDING_PLACEMENT_NOT_FOUND = new MetaAdError(503, "only load bidding ad ,but bidding ad placement not found");
        LOAD_AD_TIMEOUT = new MetaAdError(504, "load ad timeout");
        AD_PLACEMENT_ERROR = new MetaAdError(600, "Ad Placement is error");
        AD_INFO_ERROR = new MetaAdError(601, "Ad Info is error");
        AD_TYPE_NOT_MATCH = new MetaAdError(602, "Ad Type not match");
        FEED_NATIVE_PARAM_NULL = new MetaAdError(603, "Feed native ad param is Null");
        GET_AD_CONFIG_PARAM_ERROR = new MetaAdError(700, "get ad config error, param error");
        GET_AD_CONFIG_FAILED = new MetaAdError(702, "get ad config error");
    }

    /**
     * Keeps the code as given, with no range or uniqueness check. TextUtils.isEmpty is true for
     * both null and a zero-length string, so new MetaAdError(0, null) and new MetaAdError(0, "")
     * both get the message "inner error msg is null".
     */
    public MetaAdError(int code, String message) {
        this.code = code;
        if (TextUtils.isEmpty(message)) {
            this.message = "inner error msg is null";
        } else {
            this.message = message;
        }
    }

    /**
     * Wraps a network's load failure under code 307, the GROMORE_AD_NOT_READY code, and keeps the
     * network's own code only inside the message. For example loadError(-1, "net", "timeout")
     * gives code 307 and message "3rd ad load error[net:-1-timeout]". A null name or text is
     * concatenated as the word null.
     */
    public static MetaAdError loadError(int code,String adName, String errorMsg){
        return new MetaAdError(GROMORE_AD_NOT_READY.code,"3rd ad load error["+adName +":"+ code +"-"+errorMsg+"]");
    }
    /**
     * Same shape as loadError but for show failures, under code 408, which TENCENT_RENDER_FAIL
     * also uses; a check for 408 matches both, and only the message prefix "3rd ad show error["
     * tells them apart.
     */
    public static MetaAdError showError(int code,String adName, String errorMsg){
        return new MetaAdError(TENCENT_RENDER_FAIL.code,"3rd ad show error["+adName +":"+ code +"-"+errorMsg+"]");
    }

    /**
     * Renders both fields, for example NO_ADS_FOUND prints as MetaAdError{code=302, msg='no ads
     * found'}.
     */
    @androidx.annotation.NonNull
    @Override
    public String toString() {
        return "MetaAdError{" +
                "code=" + code +
                ", msg='" + message + '\'' +
                '}';
    }
}
