/*
 * Holds error codes and their messages as static constants, declaring each int code next to the
 * String message for the same condition so that callers can pair CODE_X with MSG_X when reporting
 * a result.
 */
package com.meta.android.bobtail.manager.constant;

/**
 * desc   : 错误信息常量类
 */
public final class ErrCons {

    public static final int CODE_SUCCESS = 200;
    public static final String MSG_SUCCESS = "success";

    /**
     * 999 is the code for a condition that has no code of its own, and it sits below the
     * 1000-based range used by the specific errors.
     */
    public static final int CODE_UNKNOWN = 999;
    public static final String MSG_UNKNOWN = "unknow";

    /**
     * The specific failures are numbered one after another from 1000 to 1013.
     */
    public static final int CODE_NETWORK_ABNORMAL = 1000;
    public static final String MSG_NETWORK_ABNORMAL = "network abnormal";

    public static final int CODE_UNIT_ID_EMPTY = 1001;
    public static final String MSG_UNIT_ID_EMPTY = "unitId empty";

    public static final int CODE_PARSE_FILL_ERROR = 1002;
    /**
     * 6200 lies outside the 1000 to 1013 run and has its own MSG_UNFILLED, while 1002's message
     * covers both a parse failure and an unfilled result.
     */
    public static final int CODE_UNFILLED = 6200;
    public static final String MSG_PARSE_FILL_ERROR = "parse error or unfilled";
    public static final String MSG_UNFILLED = "unfilled";

    /**
     * Codes 1003 to 1005 cover the reward video cases: not ready, expired, and invalid parameters.
     */
    public static final int CODE_REWARD_VIDEO_NOT_READY = 1003;
    public static final String MSG_REWARD_VIDEO_NOT_READY = "reward video not ready";

    public static final int CODE_REWARD_VIDEO_EXPIRED = 1004;
    public static final String MSG_REWARD_VIDEO_EXPIRED = "reward video expired";

    public static final int CODE_REWARD_VIDEO_PARAMETER_INVALID = 1005;
    public static final String MSG_REWARD_VIDEO_PARAMETER_INVALID = "reward video parameter invalid";

    /**
     * The message for 1006 names a failed browser or web view intent match as the cause.
     */
    public static final int CODE_DEEPLINK_OPEN_FAIL = 1006;
    public static final String MSG_DEEPLINK_OPEN_FAIL = "browser or web view intent match failed";

    /**
     * Codes 1007 to 1011 cover splash ads: missing view, missing activity, failed rendering,
     * missing unit id and missing cache.
     */
    public static final int CODE_SPLASH_VIEW_IS_NULL = 1007;
    public static final String MSG_SPLASH_VIEW_IS_NULL = "splash view is null";

    public static final int CODE_SPLASH_ACTIVITY_IS_NULL = 1008;
    public static final String MSG_SPLASH_ACTIVITY_IS_NULL = "splash activity is null";

    public static final int CODE_SPLASH_AD_RENDERING_FAILED = 1009;
    public static final String MSG_SPLASH_AD_RENDERING_FAILED = "splash ad rendering failed";

    public static final int CODE_SPLASH_AD_UNIT_ID_IS_NULL = 1010;
    public static final String MSG_SPLASH_AD_UNIT_ID_IS_NULL = "splash ad unitId is null";

    public static final int CODE_SPLASH_AD_CACHE_IS_NULL = 1011;
    public static final String MSG_SPLASH_AD_CACHE_IS_NULL = "splash ad cache is null";

    /**
     * The message for 1012 refers to the splash ad cache.
     */
    public static final int CODE_AD_IS_EXPIRED = 1012;
    public static final String MSG_AD_IS_EXPIRED = "splash ad cache is expired";

    /**
     * 1013 is for a URL that is not a valid HTTP or HTTPS URL.
     */
    public static final int CODE_URL_ERROR = 1013;
    public static final String MSG_URL_ERROR = "url is not a valid HTTP or HTTPS URL";

}
