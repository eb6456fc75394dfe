/*
 * Process-wide settings kept in public static fields that other code sets and reads directly, with
 * no instances or synchronization. Object fields stay null until assigned. Both auto flags start
 * false and both numeric limits start at 0.
 */
package com.meta.android.bobtail;

import androidx.annotation.Keep;

import java.util.Map;

@Keep
public final class BobtailSdkParam {
     public static String appVersionName;
    /**
     * 宿主版本号
     */
    public static Long appVersionCode;

    /**
     * 用户唯一id
     */
    public static String uid;
    /**
     * 渠道号
     */
    public static String appChannel;

    /**
     * 游戏包名
     */
    public static  String gamePackageName;

    /**
     * oaid
     */
    public static  String oaid;

    /**
     * 扩展参数
     */
    public static Map<String, Object> ExtraInfo;

    /**
     * 是否自动安装广告app
     */
    public static boolean autoInstallAdApp = false;

    /**
     * 是否自动打开广告app
     */
    public static boolean autoLaunchAdApp = false;
    /**
     * 自动安装广告app的时间限制
     */
    public static int autoInstallAdAppTimeLimit;

    /**
     * 自动安装广告app的数量限制
     */
    public static int autoInstallAdAppCountLimit = 0;

}
