package com.ly123.tes.mgs.metacloud.model;

/**
 * Error codes the IM transport reports to connect and login callbacks.
 */
public final class BaseConstants {
    public static final int ERR_SDK_NOT_INITIALIZED = 6013;
    public static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    public static final int ERR_USER_SIG_EXPIRED = 6206;
    public static final int ERR_SVR_SSO_D2_EXPIRED = -10001;
    public static final int ERR_SVR_ACCOUNT_USERSIG_EXPIRED = 70001;
    public static final int ERR_SVR_GROUP_PERMISSION_DENY = 10007;

    private BaseConstants() {
    }
}
