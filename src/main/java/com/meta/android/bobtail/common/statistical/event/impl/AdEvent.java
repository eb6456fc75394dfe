/*
 * Turns ad lifecycle callbacks into flat key/value maps and hands them to EventRequest for one of
 * two destinations, the log server or the platform. The callbacks cover requests, material
 * downloads, playback, clicks, app download and install, web and deeplink jumps, and bidding
 * results. Most public methods put a numeric statsType and event-specific values into a fresh
 * HashMap, then pass it with the ad to a private wrapper that calls eventDispatcher.
 * eventDispatcher drops the event when the ad is null; otherwise addExtraParams stamps a
 * timestamp, a signature and the ad's identifiers in that destination's key style. onAdRequest,
 * onAdRequestFail, onAppApkParseError and onSendIconAdEvent send directly instead, so their
 * payloads carry no ct or ls.
 */
package com.meta.android.bobtail.common.statistical.event.impl;

import android.view.View;

import com.meta.android.bobtail.ads.api.param.AdRequestParam;
import com.meta.android.bobtail.common.net.internal.param.info.AppInfo;
import com.meta.android.bobtail.common.net.internal.param.info.DeviceInfo;
import com.meta.android.bobtail.common.net.internal.param.info.LocationInfo;
import com.meta.android.bobtail.common.net.internal.param.info.NetInfo;
import com.meta.android.bobtail.manager.bean.base.BaseAdBean;
import com.meta.android.bobtail.manager.bean.dsp.AdInteractionInfo;
import com.meta.android.bobtail.manager.core.AdSdkConfigHolder;
import com.meta.android.bobtail.util.BobtailLog;
import com.meta.android.bobtail.util.DeviceUtil;
import com.meta.android.bobtail.util.DisplayUtil;
import com.meta.android.bobtail.util.SDKStatusUtils;
import com.meta.android.bobtail.util.SignUtil;
import com.meta.android.bobtail.util.StringUtil;
import com.meta.pandora.data.entity.Event;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Every field and method is static. The three dispatch-target ints pick the branch in
 * eventDispatcher and the key style in addExtraParams. Each STATS_ code is sent as the statsType
 * value of its payload, and the codes are grouped by hundreds: 1000xx for request, material and
 * playback events, 1001xx for in-ad download, install and market actions, 1002xx for web-page ads,
 * and 1003xx for deeplink and bidding. The Event constants go to EventRequest.sendToLogServer as
 * the category, while platform sends carry only the event's getKind() value under the kind key.
 */
public final class AdEvent {
    /**
     * 事件发送路径 - 日志平台
     */
    private static final int EVENT_DISPATCH_TARGET_LOG_SERVER = 0;

    /**
     * 事件发送路径 - 联运平台
     */
    private static final int EVENT_DISPATCH_TARGET_PLATFORM = 1;

    /**
     * 事件发送路径 - 日志平台+联运平台
     */
    private static final int EVENT_DISPATCH_ALL_TARGET = 2;

    /**
     * 广告请求
     */
    private static final int STATS_ON_AD_REQUEST = 100000;

    /**
     * 广告数据请求成功
     */
    private static final int STATS_ON_AD_REQUEST_SUCCESS = 100001;

    /**
     * 广告数据请求失败
     */
    private static final int STATS_ON_AD_REQUEST_FAIL = 100002;

    /**
     * 全屏视频广告物料下载完成
     */
    private static final int STATS_ON_AD_VIDEO_DOWNLOAD_SUCCESS = 100003;

    /**
     * 全屏视频广告物料下载失败
     */
    private static final int STATS_ON_AD_VIDEO_DOWNLOAD_FAIL = 100004;

    /**
     * 广告物料过期
     */
    private static final int STATS_ON_AD_EXPIRED = 100005;

    /**
     * 全屏视频广告展现请求
     */
    private static final int STATS_ON_AD_SHOW_REQUEST = 100006;

    /**
     * 全屏视频广告曝光成功
     */
    private static final int STATS_ON_AD_SHOW_SUCCESS = 100007;

    /**
     * 全屏视频广告曝光失败
     */
    private static final int STATS_ON_AD_SHOW_FAIL = 100008;

    /**
     * 全屏视频广告播放进度统计
     */
    private static final int STATS_ON_AD_SHOW_PROCESS = 100009;

    /**
     * 全屏视频广告完整播放
     */
    private static final int STATS_ON_AD_SHOW_COMPLETE = 100010;

    /**
     * 全屏视频广告关闭
     */
    private static final int STATS_ON_AD_CLOSE = 100011;

    /**
     * 应用安装完成
     */
    private static final int STATS_ON_APP_INSTALL_SUCCESS = 100012;

    /**
     * 全屏视频广告播放暂停
     */
    private static final int STATS_ON_AD_SHOW_PAUSE = 100015;

    /**
     * 全屏视频广告播放恢复
     */
    private static final int STATS_ON_AD_SHOW_RESUME = 100016;

    /**
     * 广告物料下载开始
     */
    private static final int STATS_ON_AD_VIDEO_DOWNLOAD_START = 100018;

    /**
     * 广告物料下载进度
     */
    private static final int STATS_ON_AD_VIDEO_DOWNLOAD_PROCESS = 100019;

    /**
     * 应用安装完成(来自缓存)
     */
    private static final int STATS_ON_APP_INSTALL_SUCCESS_RAM = 100022;

    /**
     * 应用安装完成(来自数据库)
     */
    private static final int STATS_ON_APP_INSTALL_SUCCESS_DB = 100023;

    /**
     * 全屏视频广告点击上报
     */
    private static final int STATS_ON_AD_CLICK = 100024;

    /**
     * 全屏视频播放用户点击返回事件
     */
    private static final int STATS_ON_AD_VIDEO_EXIT = 100025;

    /**
     * 应用安装取消上报（二次确认框取消点击）
     */
    private static final int STATS_ON_APP_INSTALL_CANCEL = 100026;

    /**
     * 点击二次确认弹窗确认上报
     */
    private static final int STATS_ON_AD_CLICK_CONFIRM_TRUE = 100027;

    /**
     * 广告反馈上报
     */
    private static final int STATS_ON_AD_FEEDBACK = 100029;

    /**
     * apk解析失败
     */
    private static final int STATS_ON_APP_APK_PARSE_ERROR = 100030;

    /**
     * 乐园内提示用户安装弹窗展示
     */
    private static final int STATS_ON_AD_APP_POPUP_TIPS = 100031;

    /**
     * 乐园内提示用户安装弹窗按钮点击
     */
    private static final int STATS_ON_AD_APP_POPUP_TIPS_CLICK = 100032;

    /**
     * 展示跳过按钮 Ad_show_fs_skip
     */
    private static final int STATS_ON_AD_SHOW_SKIP = 100031;

    /**
     * 点击跳过按钮 Ad_click_fs_skip（同展示上报）
     */
    private static final int STATS_ON_AD_CLICK_SKIP = 100032;

    /**
     * 点击下载
     */
    private static final int STATS_ON_AD_CLICK_DOWNLOAD = 100100;

    /**
     * 点击下载应用成功
     */
    private static final int STATS_ON_AD_CLICK_DOWNLOAD_SUCCESS = 100101;

    /**
     * 应用安装
     */
    private static final int STATS_ON_AD_APP_INSTALL = 100102;

    /**
     * 拉起应用
     */
    private static final int STATS_ON_AD_APP_LAUNCH = 100103;

    /**
     * 点击下载应用失败
     */
    private static final int STATS_ON_AD_CLICK_DOWNLOAD_FAIL = 100104;

    /**
     * 点击开始下载应用
     */
    private static final int STATS_ON_AD_CLICK_DOWNLOAD_START = 100105;

    /**
     * 点击下载应用进度
     */
    private static final int STATS_ON_AD_CLICK_DOWNLOAD_PROCESS = 100106;

    /**
     * 点击下载应用进度
     */
    private static final int STATS_ON_AD_CLICK_DOWNLOAD_EFFECT = 100107;

    /**
     * 点击下载安装
     */
    private static final int STATS_ON_AD_CLICK_DOWNLOAD_INSTALL = 100108;

    /**
     * 安装应用失败
     */
    private static final int STATS_ON_AD_START_INSTALL_ERROR = 100109;

    /**
     * 拉起应用失败
     */
    private static final int STATS_ON_AD_START_LAUNCH_ERROR = 100110;
    /**
     * 跳转应用商店失败
     */
    private static final int STATS_ON_AD_START_MARKET_ERROR = 100111;

    /**
     * 跳转应用商店
     */
    private static final int STATS_ON_AD_START_MARKET = 100112;

    /**
     * 广告确认点击弹窗点击确认
     */
    private static final int STATS_ON_AD_CLICK_DOWNLOAD_CONFIRM = 100113;

    /**
     * 广告确认点击弹窗点击取消
     */
    private static final int STATS_ON_AD_CLICK_DOWNLOAD_CANCEL = 100114;

    /**
     * 广告点击合规弹窗应用隐私协议
     */
    private static final int STATS_ON_AD_CLICK_APP_PRIVACY = 100115;

    /**
     * 广告点击合规弹窗应用详情
     */
    private static final int STATS_ON_AD_CLICK_APP_DETAIL_FULL = 100116;

    /**
     * web页广告点击
     */
    private static final int STATS_ON_AD_CLICK_JUMP = 100200;

    /**
     * web页点击跳转成功
     */
    private static final int STATS_ON_AD_CLICK_JUMP_SUCCESS = 100201;

    /**
     * web页下载
     */
    private static final int STATS_ON_AD_WEB_DOWNLOAD = 100202;

    /**
     * web页下载应用成功
     */
    private static final int STATS_ON_AD_WEB_DOWNLOAD_SUCCESS = 100203;

    /**
     * web页广告安装应用
     */
    private static final int STATS_ON_AD_WEB_INSTALL = 100204;

    /**
     * web页广告拉起应用
     */
    private static final int STATS_ON_AD_WEB_LAUNCH = 100205;

    /**
     * web页下载应用失败
     */
    private static final int STATS_ON_AD_WEB_DOWNLOAD_FAIL = 100206;

    /**
     * web页广告开始下载应用
     */
    private static final int STATS_ON_AD_WEB_DOWNLOAD_START = 100207;

    /**
     * web页下载应用进度
     */
    private static final int STATS_ON_AD_WEB_DOWNLOAD_PROCESS = 100208;

    /**
     * 广告点击deeplink
     */
    private static final int STATS_ON_AD_CLICK_DEEPLINK = 100300;

    /**
     * 广告点击deeplink成功
     */
    private static final int STATS_ON_AD_CLICK_DEEPLINK_SUCCESS = 100301;

    /**
     * 广告点击deeplink失败
     */
    private static final int STATS_ON_AD_CLICK_DEEPLINK_FAIL = 100302;

    /**
     * bidding广告竞价成功
     */
    private static final int STATS_ON_AD_BIDDING_SHOW_SUCCESS = 100303;

    /**
     * bidding广告竞价失败
     */
    private static final int STATS_ON_AD_BIDDING_SHOW_FAIL = 100304;

    /**
     * 广告请求
     */
    public static final Event KIND_ON_AD_REQUEST = new Event("ad_request",
            "bobtail-广告请求");

    /**
     * 广告数据请求成功
     */
    public static final Event KIND_ON_AD_REQUEST_SUCCESS = new Event("ad_request_success",
            "bobtail-广告请求成功");

    /**
     * 广告数据请求失败
     */
    public static final Event KIND_ON_AD_REQUEST_FAIL = new Event("ad_request_fail",
            "bobtail-广告请求失败");

    /**
     * 全屏视频广告物料下载完成
     */
    public static final Event KIND_ON_AD_VIDEO_DOWNLOAD_SUCCESS = new Event("ad_video_download_success",
            "bobtail-广告素材下载成功");

    /**
     * 全屏视频广告物料下载失败
     */
    public static final Event KIND_ON_AD_VIDEO_DOWNLOAD_FAIL = new Event("ad_video_download_fail",
            "bobtail-广告素材下载失败");

    /**
     * 广告物料下载开始
     */
    public static final Event KIND_ON_AD_VIDEO_DOWNLOAD_START = new Event("ad_video_download_start",
            "bobtail-广告视频素材下载开始");

    /**
     * 广告物料下载进度
     */
    public static final Event KIND_ON_AD_VIDEO_DOWNLOAD_PROCESS = new Event("ad_video_download_process",
            "bobtail-广告视频素材下载进度");

    /**
     * 广告物料过期
     */
    public static final Event KIND_ON_AD_EXPIRED = new Event("ad_expired",
            "bobtail-广告素材过期");

    /**
     * 全屏视频广告播放进度统计
     */
    public static final Event KIND_ON_AD_SHOW_PROCESS = new Event("ad_show_process",
            "bobtail-广告播放进度");

    /**
     * 全屏视频广告完整播放
     */
    public static final Event KIND_ON_AD_SHOW_COMPLETE = new Event("ad_show_complete",
            "bobtail-广告播放完成");

    /**
     * 全屏视频广告播放暂停
     */
    public static final Event KIND_ON_AD_SHOW_PAUSE = new Event("ad_show_pause",
            "bobtail-广告播放暂停");

    /**
     * 全屏视频广告播放恢复
     */
    public static final Event KIND_ON_AD_SHOW_RESUME = new Event("ad_show_resume",
            "bobtail-广告播放恢复");

    /**
     * 全屏视频广告展现请求
     */
    public static final Event KIND_ON_AD_SHOW_REQUEST = new Event("ad_show_request",
            "bobtail-广告播放请求开始");

    /**
     * 全屏视频广告曝光成功
     */
    public static final Event KIND_ON_AD_SHOW_SUCCESS = new Event("ad_show_success",
            "bobtail-广告曝光成功");

    /**
     * 全屏视频广告曝光失败
     */
    public static final Event KIND_ON_AD_SHOW_FAIL = new Event("ad_show_fail",
            "bobtail-广告曝光失败");

    /**
     * 全屏视频广告关闭
     */
    public static final Event KIND_ON_AD_CLOSE = new Event("ad_close",
            "bobtail-广告关闭");

    /**
     * 全屏视频广告点击上报
     */
    public static final Event KIND_ON_AD_CLICK = new Event("ad_video_click",
            "bobtail-广告视频点击");

    /**
     * 全屏视频播放时用户点击返回回传
     */
    public static final Event KIND_ON_AD_VIDEO_EXIT = new Event("ad_video_exit",
            "bobtail-广告播放时用户点击返回");

    /**
     * 展示跳过按钮
     */
    public static final Event KIND_ON_AD_SHOW_SKIP = new Event("ad_show_fs_skip",
            "bobtail-广告展示跳过按钮");

    /**
     * 广告点击跳过
     */
    public static final Event KIND_ON_AD_CLICK_SKIP = new Event("ad_click_fs_skip",
            "bobtail-广告点击跳过按钮");

    /**
     * 应用安装完成
     */
    public static final Event KIND_ON_APP_INSTALL_SUCCESS = new Event("app_install_success",
            "bobtail-广告应用安装完成");

    /**
     * 应用安装完成(来自缓存)
     */
    public static final Event KIND_ON_APP_INSTALL_SUCCESS_RAM = new Event("app_install_success_ram",
            "bobtail-广告应用安装完成(统计来自缓存)");

    /**
     * 应用安装完成(来自数据库)
     */
    public static final Event KIND_ON_APP_INSTALL_SUCCESS_DB = new Event("app_install_success_db",
            "bobtail-广告应用安装完成(统计来自数据库)");

    /**
     * 二次确认弹窗 取消点击
     */
    public static final Event KIND_ON_APP_INSTALL_CANCEL = new Event("app_install_cancel",
            "bobtail-广告应用安装取消");

    /**
     * 二次确认弹窗 确认点击
     */
    public static final Event KIND_ON_AD_CLICK_CONFIRM_TRUE = new Event("ad_click_confirm_true",
            "bobtail-点击二次确认弹窗");

    /**
     * 广告反馈统计
     */
    public static final Event KIND_ON_AD_FEEDBACK = new Event("ad_feedback",
            "bobtail-点击广告反馈");

    /**
     * apk解析失败
     */
    public static final Event KIND_ON_APP_APK_PARSE_ERROR = new Event("app_apk_parse_error",
            "bobtail-apk解析失败");

    /**
     * 乐园内提示用户安装弹窗展示
     */
    public static final Event KIND_ON_AD_APP_POPUP_TIPS = new Event("ad_app_popup_tips",
            "bobtail-乐园内提示用户安装展示");

    /**
     * 乐园内提示用户安装弹窗点击
     */
    public static final Event KIND_ON_AD_APP_POPUP_TIPS_CLICK = new Event("ad_app_popup_tips_click",
            "bobtail-乐园内提示用户安装点击");

    /**
     * 拉起安装
     */
    public static final Event KIND_ON_AD_APP_INSTALL = new Event("ad_app_install",
            "bobtail-拉起安装");

    /**
     * 拉起应用
     */
    public static final Event KIND_ON_AD_APP_LAUNCH = new Event("ad_app_launch",
            "bobtail-拉起应用");

    /**
     * 广告点击下载
     */
    public static final Event KIND_ON_AD_CLICK_DOWNLOAD = new Event("ad_click_download",
            "bobtail-广告点击下载");

    /**
     * 广告点击下载应用成功
     */
    public static final Event KIND_ON_AD_CLICK_DOWNLOAD_SUCCESS = new Event("ad_click_download_success",
            "bobtail-广告点击下载应用成功");

    /**
     * 广告点击下载应用失败
     */
    public static final Event KIND_ON_AD_CLICK_DOWNLOAD_FAIL = new Event("ad_click_download_fail",
            "bobtail-广告点击下载应用失败");

    /**
     * 广告点击开始下载应用
     */
    public static final Event KIND_ON_AD_CLICK_DOWNLOAD_START = new Event("ad_click_download_start",
            "bobtail-广告点击开始下载应用");

    /**
     * 广告点击下载应用进度
     */
    public static final Event KIND_ON_AD_CLICK_DOWNLOAD_PROCESS = new Event("ad_click_download_process",
            "bobtail-广告点击下载应用进度");

    /**
     * 广告点击下载应用进度
     */
    public static final Event KIND_ON_AD_CLICK_DOWNLOAD_EFFECT = new Event("ad_click_download_effect",
            "bobtail-广告点击下载应用进度");

    /**
     * 广告点击下载安装
     */
    public static final Event KIND_ON_AD_CLICK_DOWNLOAD_INSTALL = new Event("ad_click_download_install",
            "bobtail-ad_click_download_install");

    /**
     * 安装应用失败
     */
    public static final Event KIND_ON_AD_START_INSTALL_ERROR = new Event("ad_start_install_error",
            "bobtail-安装应用失败");

    /**
     * 拉起应用失败
     */
    public static final Event KIND_ON_AD_START_LAUNCH_ERROR = new Event("ad_start_launch_error",
            "bobtail-拉起应用失败");

    /**
     * 跳转应用商店失败
     */
    public static final Event KIND_ON_AD_START_MARKET_ERROR = new Event("ad_start_market_error",
            "bobtail-跳转应用商店失败");

    /**
     * 跳转应用商店
     */
    public static final Event KIND_ON_AD_START_MARKET = new Event("ad_start_market",
            "bobtail-跳转应用商店");

    /**
     * 广告确认点击弹窗点击确认
     */
    public static final Event KIND_ON_AD_CLICK_DOWNLOAD_CONFIRM = new Event("ad_click_download_confirm",
            "bobtail-广告确认点击弹窗点击确认");

    /**
     * 广告确认点击弹窗点击取消
     */
    public static final Event KIND_ON_AD_CLICK_DOWNLOAD_CANCEL = new Event("ad_click_download_cancel",
            "bobtail-广告确认点击弹窗点击取消");

    /**
     * 广告点击合规弹窗应用隐私协议
     */
    public static final Event KIND_ON_AD_CLICK_APP_PRIVACY = new Event("ad_click_app_privacy",
            "bobtail-广告点击合规弹窗应用隐私协议");

    /**
     * 广告点击合规弹窗应用详情
     */
    public static final Event KIND_ON_AD_CLICK_APP_DETAIL_FULL = new Event("ad_click_app_detail_full",
            "bobtail-广告点击合规弹窗应用详情");

    /**
     * web页广告点击
     */
    public static final Event KIND_ON_AD_CLICK_JUMP = new Event("ad_click_jump",
            "bobtail-web页广告点击");

    /**
     * web页点击跳转成功
     */
    public static final Event KIND_ON_AD_CLICK_JUMP_SUCCESS = new Event("ad_click_jump_success",
            "bobtail-web页点击跳转成功");

    /**
     * web页下载
     */
    public static final Event KIND_ON_AD_WEB_DOWNLOAD = new Event("ad_web_download",
            "bobtail-web页下载");

    /**
     * web页下载应用成功
     */
    public static final Event KIND_ON_AD_WEB_DOWNLOAD_SUCCESS = new Event("ad_web_download_success",
            "bobtail-web页下载应用成功");

    /**
     * web页广告安装应用
     */
    public static final Event KIND_ON_AD_WEB_INSTALL = new Event("ad_web_install",
            "bobtail-web页安装应用");

    /**
     * web页广告拉起应用
     */
    public static final Event KIND_ON_AD_WEB_LAUNCH = new Event("ad_web_launch",
            "bobtail-web页拉起应用");

    /**
     * web页下载应用失败
     */
    public static final Event KIND_ON_AD_WEB_DOWNLOAD_FAIL = new Event("ad_web_download_fail",
            "bobtail-web页下载应用失败");

    /**
     * web页开始下载应用
     */
    public static final Event KIND_ON_AD_WEB_DOWNLOAD_START = new Event("ad_web_download_start",
            "bobtail-web页开始下载应用");

    /**
     * web页下载应用进度
     */
    public static final Event KIND_ON_AD_WEB_DOWNLOAD_PROCESS = new Event("ad_web_download_process",
            "bobtail-web页下载应用进度");

    /**
     * 广告点击deeplink
     */
    public static final Event KIND_ON_AD_CLICK_DEEPLINK = new Event("ad_click_deeplink",
            "bobtail-deeplink点击");

    /**
     * 广告点击deeplink成功
     */
    public static final Event KIND_ON_AD_CLICK_DEEPLINK_SUCCESS = new Event("ad_click_deeplink_success",
            "bobtail-deeplink点击跳转成功");

    /**
     * 广告点击deeplink失败
     */
    public static final Event KIND_ON_AD_CLICK_DEEPLINK_FAIL = new Event("ad_click_deeplink_fail",
            "bobtail-deeplink点击跳转失败");

    /**
     * bidding广告竞价成功
     */
    public static final Event KIND_ON_AD_BIDDING_SHOW_SUCCESS = new Event("ad_bidding_show_success",
            "bobtail-bidding广告竞价成功");

    /**
     * bidding广告竞价失败
     */
    public static final Event KIND_ON_AD_BIDDING_SHOW_FAIL = new Event("ad_bidding_show_fail",
            "bobtail-bidding广告竞价失败");

    /**
     * 广告请求
     *
     * @param adRequestParams 广告请求参数
     */
    public static void onAdRequest(AdRequestParam adRequestParams) {
        // Sent straight to EventRequest without the dispatcher, so no ad identifiers, ct or ls are
        // added. statsType is stored here as its String form, while the other methods store the
        // int. adRequestParams must be non-null because getUnitId is called on it.
        Map<String, Object> params = new HashMap<>();
        params.put("statsType", String.valueOf(STATS_ON_AD_REQUEST));
        params.put("unit_id", adRequestParams.getUnitId());
        EventRequest.sendToLogServer(KIND_ON_AD_REQUEST, params);
    }

    /**
     * 广告请求成功
     *
     * @param ad 广告数据
     */
    public static void onAdRequestSuccess(BaseAdBean ad) {
        Map<String, Object> params = new HashMap<>();
        // The false flag keeps game_package_name out of the payload, so this event never reads the
        // ad's extra-info bean. A null ad means the dispatcher sends nothing.
        params.put("statsType", STATS_ON_AD_REQUEST_SUCCESS);
        eventDispatcherToLogServer(KIND_ON_AD_REQUEST_SUCCESS, params, ad, false);
    }

    /**
     * @param errCode   错误码
     * @param errMsg    错误信息
     * @param requestId 广告
     * @param unitId    广告位id
     * @return 无广告填充
     */
    public static void onAdRequestFail(int errCode, String errMsg, String requestId, String unitId) {
        // No ad object is available here, so the request and unit ids come from the caller. The
        // map is sent directly, without ct, ls or the dispatcher's ad fields. errMsg is put as
        // given, and HashMap accepts a null value.
        Map<String, Object> params = new HashMap<>();
        params.put("statsType", STATS_ON_AD_REQUEST_FAIL);
        params.put("request_id", StringUtil.handleNullStr(requestId));
        params.put("unit_id", StringUtil.handleNullStr(unitId));
        params.put("err_code", errCode);
        params.put("err_msg", errMsg);
        EventRequest.sendToLogServer(KIND_ON_AD_REQUEST_FAIL, params);
    }

    /**
     * @param ad 广告数据
     * @return 全屏视频广告物料下载完成
     */
    public static void onAdVideoDownloadSuccess(BaseAdBean ad, long downloadTime) {
        // download_time is whatever duration the caller measured; no unit is fixed here. Like
        // every material-download event, this passes false, so no game package name is attached.
        Map<String, Object> params = new HashMap<>();
        params.put("statsType", STATS_ON_AD_VIDEO_DOWNLOAD_SUCCESS);
        params.put("download_time", downloadTime);
        eventDispatcherToLogServer(KIND_ON_AD_VIDEO_DOWNLOAD_SUCCESS, params, ad, false);
    }

    /**
     * @param ad          广告数据
     * @param errCode     错误码
     * @param errMsg      错误信息
     * @param downloadTime 下载耗时
     * @return 全屏视频广告物料下载失败
     */
    public static void onAdVideoDownloadFail(BaseAdBean ad, long downloadTime, int errCode, String errMsg) {
        // Carries the error code and message together with the elapsed time. The keys are
        // snake_case because this map goes to the log server.
        Map<String, Object> params = new HashMap<>();
        params.put("statsType", STATS_ON_AD_VIDEO_DOWNLOAD_FAIL);
        params.put("err_code", errCode);
        params.put("err_msg", errMsg);
        params.put("download_time", downloadTime);
        eventDispatcherToLogServer(KIND_ON_AD_VIDEO_DOWNLOAD_FAIL, params, ad, false);
    }

    /**
     * @param ad 广告数据
     * @return 广告物料下载开始
     */
    public static void onAdVideoDownloadStart(BaseAdBean ad) {
        // Only statsType is set here; the dispatcher adds request_id, unit_id, id and dsp_id from
        // the ad.
        Map<String, Object> params = new HashMap<>();
        params.put("statsType", STATS_ON_AD_VIDEO_DOWNLOAD_START);
        eventDispatcherToLogServer(KIND_ON_AD_VIDEO_DOWNLOAD_START, params, ad, false);
    }

    /**
     * @param ad                广告数据
     * @param downLoadPercentage 下载进度
     * @return 下载进度情况
     */
    public static void onAdVideoDownloadProcess(BaseAdBean ad, float downLoadPercentage) {
        // percentage is autoboxed to a Float. Its range is whatever the caller passes, since
        // nothing here scales or clamps it.
        Map<String, Object> params = new HashMap<>();
        params.put("statsType", STATS_ON_AD_VIDEO_DOWNLOAD_PROCESS);
        params.put("percentage", downLoadPercentage);
         eventDispatcherToLogServer(KIND_ON_AD_VIDEO_DOWNLOAD_PROCESS, params, ad, false);
    }

    /**
     * @param ad 广告数据
     * @return 广告物料过期
     */
    public static void onAdExpired(BaseAdBean ad) {
        // Sent with the game package flag off, like the request and material-download events.
        Map<String, Object> params = new HashMap<>();
        params.put("statsType", STATS_ON_AD_EXPIRED);
        eventDispatcherToLogServer(KIND_ON_AD_EXPIRED, params, ad, false);
    }

    /**
     * @param ad 广告数据
     * @return 全屏视频广告播放请求
     */
    public static void onAdShowRequest(BaseAdBean ad) {
        // From this method on, most events use the three-argument wrapper, which passes true.
        // addExtraParams then calls ad.getBaseAdExtraInfoBean().getGamePackageName(), so that bean
        // must be set for these events or dispatch throws.
        Map<String, Object> params = new HashMap<>();
        params.put("statsType", STATS_ON_AD_SHOW_REQUEST);
        eventDispatcherToLogServer(KIND_ON_AD_SHOW_REQUEST, params, ad);
    }

    /**
     * @param ad   广告数据
     * @param info 广告展示跟sdk内部的交互数据
     * @return 全屏视频广告曝光成功
     */
    public static void onAdShowSuccess(BaseAdBean ad, AdInteractionInfo info) {
        // Exposure goes to the platform, not the log server. kind must be put before dispatching
        // because addCommonParams reads it back from this map as the first element of the
        // signature input; without it, the signature's event id is null. The view and screen sizes
        // are copied from info as reported, with no check here.
        Map<String, Object> params = new HashMap<>();
        params.put("statsType", STATS_ON_AD_SHOW_SUCCESS);
        params.put("kind", KIND_ON_AD_SHOW_SUCCESS.getKind());
        params.put("isExposureEffective", info.isExposureEffective());
        params.put("exposureWidth", info.getAdViewWidth());
        params.put("exposureHeight", info.getAdViewHeight());
        params.put("screenWidth", info.getScreenWidth());
        params.put("screenHeight", info.getScreenHeight());
        params.put("screen_orientation", info.getScreenOrientation());
        eventDispatcherToPlatform(params, ad);
    }

    /**
     * @param ad   广告数据
     * @param info 广告展示跟sdk内部的交互数据
     * @return 全屏视频广告曝光失败
     */
    public static void onAdShowError(BaseAdBean ad, AdInteractionInfo info) {
        // info's what and extra values are stored as err_what and err_extra beside the show error
        // code and message. progress records the playback position reported when the failure was
        // raised.
        Map<String, Object> params = new HashMap<>();
        params.put("statsType", STATS_ON_AD_SHOW_FAIL);
        params.put("err_what", info.getWhat());
        params.put("err_extra", info.getExtra());
        params.put("err_code", info.getShowErrCode());
        params.put("err_msg", info.getShowErrMsg());
        params.put("progress", info.getProgress());
        eventDispatcherToLogServer(KIND_ON_AD_SHOW_FAIL, params, ad);
    }

    /**
     * @param ad   广告数据
     * @param info 广告展示跟sdk内部的交互数据
     * @return 全屏视频广告播放暂停
     */
    public static void onAdShowPause(BaseAdBean ad, AdInteractionInfo info) {
        // Only progress is recorded. onAdShowResume sends the same single field under its own
        // statsType, so the two events differ only by code and Event.
        Map<String, Object> params = new HashMap<>();
        params.put("statsType", STATS_ON_AD_SHOW_PAUSE);
        params.put("progress", info.getProgress());
        eventDispatcherToLogServer(KIND_ON_AD_SHOW_PAUSE, params, ad);
    }

    /**
     * @param ad   广告数据
     * @param info 广告展示跟sdk内部的交互数据
     * @return 全屏视频广告播放恢复
     */
    public static void onAdShowResume(BaseAdBean ad, AdInteractionInfo info) {
        // Mirrors onAdShowPause. progress is the position info reports at resume time.
        Map<String, Object> params = new HashMap<>();
        params.put("statsType", STATS_ON_AD_SHOW_RESUME);
        params.put("progress", info.getProgress());
        eventDispatcherToLogServer(KIND_ON_AD_SHOW_RESUME, params, ad);
    }

    /**
     * @param ad   广告数据
     * @param info 广告展示跟sdk内部的交互数据
     * @return 全屏视频播放时用户点击返回
     */
    public static void onAdVideoExit(BaseAdBean ad, AdInteractionInfo info) {
        // Both progress and total are sent, so the receiver can relate the back press to the full
        // length. For example, progress 5 with total 15 means a third of the video had played, in
        // whatever unit info uses.
        Map<String, Object> params = new HashMap<>();
        params.put("statsType", STATS_ON_AD_VIDEO_EXIT);
        params.put("progress", info.getProgress());
        params.put("total", info.getTotal());
        eventDispatcherToLogServer(KIND_ON_AD_VIDEO_EXIT, params, ad);
    }

    /**
     * @param ad                 广告数据
     * @param percentage 播放进度
     * @return 广告播放进度
     */
    public static void onAdShowProcess(BaseAdBean ad, float percentage) {
        // The playback percentage is stored as given. Like the other show events, it gets the game
        // package name because the three-argument wrapper is used.
        Map<String, Object> params = new HashMap<>();
        params.put("statsType", STATS_ON_AD_SHOW_PROCESS);
        params.put("percentage", percentage);
        eventDispatcherToLogServer(KIND_ON_AD_SHOW_PROCESS, params, ad);
    }

    /**
     * @param ad   广告数据
     * @param info 广告展示跟sdk内部的交互数据
     * @return 全屏视频广告完整播放
     */
    public static void onAdShowComplete(BaseAdBean ad, AdInteractionInfo info) {
        // No event-specific values are added beyond statsType. The ad's identifiers and the game
        // package name come from the dispatcher.
        Map<String, Object> params = new HashMap<>();
        params.put("statsType", STATS_ON_AD_SHOW_COMPLETE);
        eventDispatcherToLogServer(KIND_ON_AD_SHOW_COMPLETE, params, ad);
    }

    /**
     * @param ad   广告数据
     * @param info 广告展示跟sdk内部的交互数据
     * @return 全屏视频广告关闭
     */
    public static void onAdClose(BaseAdBean ad, AdInteractionInfo info) {
        // progress captures how far playback had reached when the ad was closed.
        Map<String, Object> params = new HashMap<>();
        params.put("statsType", STATS_ON_AD_CLOSE);
        params.put("progress", info.getProgress());
        eventDispatcherToLogServer(KIND_ON_AD_CLOSE, params, ad);
    }

    /**
     * @param ad   广告数据
     * @param info 广告展示跟sdk内部的交互数据
     * @return 全屏视频点击上报
     */
    public static void onAdClick(BaseAdBean ad, AdInteractionInfo info, View view) {
        // ad.getMediaType() runs before the dispatcher's null check, so a null ad throws here
        // instead of being dropped. Resources.getResourceName throws Resources.NotFoundException
        // when the view's id is not a resource id, for example a view built in code without one.
        // The orientation is read through the view's context.
        Map<String, Object> params = new HashMap<>();
        params.put("statsType", STATS_ON_AD_CLICK);
        params.put("ad_type", ad.getMediaType());
        params.put("progress", info.getProgress());
        params.put("total", info.getTotal());
        params.put("click_view", view.getResources().getResourceName(view.getId()));
        params.put("screen_orientation", DisplayUtil.getCurrentWmOrientation(view.getContext()));
        eventDispatcherToLogServer(KIND_ON_AD_CLICK, params, ad);
    }

    /**
     * @param ad   广告数据
     * @param info 广告展示跟sdk内部的交互数据
     * @return 全屏视频广告展现上报跳过按钮
     */
    public static void onAdShowSkip(BaseAdBean ad, AdInteractionInfo info) {
        // Carries the same exposure fields as onAdShowSuccess but goes to the log server without a
        // kind key. As a result, its signature is computed with a null event id.
        Map<String, Object> params = new HashMap<>();
        params.put("statsType", STATS_ON_AD_SHOW_SKIP);
        params.put("ad_type", ad.getMediaType());
        params.put("isExposureEffective", info.isExposureEffective());
        params.put("exposureWidth", info.getAdViewWidth());
        params.put("exposureHeight", info.getAdViewHeight());
        params.put("screenWidth", info.getScreenWidth());
        params.put("screenHeight", info.getScreenHeight());
        eventDispatcherToLogServer(KIND_ON_AD_SHOW_SKIP, params, ad);
    }

    /**
     * @param ad   广告数据
     * @param info 广告展示跟sdk内部的交互数据
     * @return 全屏视频广告点击跳过
     */
    public static void onAdClickSkip(BaseAdBean ad, AdInteractionInfo info) {
        // Adds progress to the skip-button exposure fields, so the report shows where in playback
        // the skip was pressed. ad must be non-null because getMediaType is called first.
        Map<String, Object> params = new HashMap<>();
        params.put("statsType", STATS_ON_AD_CLICK_SKIP);
        params.put("ad_type", ad.getMediaType());
        params.put("progress", info.getProgress());
        params.put("isExposureEffective", info.isExposureEffective());
        params.put("exposureWidth", info.getAdViewWidth());
        params.put("exposureHeight", info.getAdViewHeight());
        params.put("screenWidth", info.getScreenWidth());
        params.put("screenHeight", info.getScreenHeight());
        eventDispatcherToLogServer(KIND_ON_AD_CLICK_SKIP, params, ad);
    }

    /**
     * @param ad 广告数据
     * @return 应用安装完成
     */
    public static void onAppInstallSuccess(BaseAdBean ad, AdInteractionInfo info) {
        // A platform event with kind set for the signature. download_time comes from the ad's
        // extra-info bean rather than from info, so both ad and that bean must be non-null before
        // this call; info supplies only progress.
        Map<String, Object> params = new HashMap<>();
        params.put("statsType", STATS_ON_APP_INSTALL_SUCCESS);
        params.put("kind", KIND_ON_APP_INSTALL_SUCCESS.getKind());
        params.put("progress", info.getProgress());
        params.put("download_time", ad.getBaseAdExtraInfoBean().getDownloadApkDuration());
        eventDispatcherToPlatform(params, ad);
    }

    /**
     * 数据来自于缓存的安装完成时间
     *
     * @param ad
     */
    public static void onAppInstallSuccessRam(BaseAdBean ad) {
        // Same shape as onAppInstallSuccessDb. Only statsType and the Event differ, and that is
        // how the two install-completion sources are told apart downstream.
        Map<String, Object> params = new HashMap<>();
        params.put("statsType", STATS_ON_APP_INSTALL_SUCCESS_RAM);
        eventDispatcherToLogServer(KIND_ON_APP_INSTALL_SUCCESS_RAM, params, ad);
    }

    /**
     * 数据来自于数据库的安装完成时间
     *
     * @param ad
     */
    public static void onAppInstallSuccessDb(BaseAdBean ad) {
        // Counterpart of onAppInstallSuccessRam with its own code. Nothing else is added.
        Map<String, Object> params = new HashMap<>();
        params.put("statsType", STATS_ON_APP_INSTALL_SUCCESS_DB);
        eventDispatcherToLogServer(KIND_ON_APP_INSTALL_SUCCESS_DB, params, ad);
    }

    /**
     * 点击应用安装二次确认弹窗取消按钮
     *
     * @param ad
     */
    public static void onAppInstallCancel(BaseAdBean ad) {
        // Reports only that the cancel button was pressed; the ad's identifiers come from the
        // dispatcher.
        Map<String, Object> params = new HashMap<>();
        params.put("statsType", STATS_ON_APP_INSTALL_CANCEL);
        eventDispatcherToLogServer(KIND_ON_APP_INSTALL_CANCEL, params, ad);
    }

    /**
     * 点击二次确认弹窗确认按钮
     *
     * @param ad
     * @param later
     */
    public static void onAdClickConfirmTrue(BaseAdBean ad, boolean later) {
        // later is stored as the boolean the caller passes. No other dialog state is recorded.
        Map<String, Object> params = new HashMap<>();
        params.put("statsType", STATS_ON_AD_CLICK_CONFIRM_TRUE);
        params.put("later", later);
        eventDispatcherToLogServer(KIND_ON_AD_CLICK_CONFIRM_TRUE, params, ad);
    }

    /**
     * 广告反馈统计
     *
     * @param ad
     */
    public static void onADFeedback(BaseAdBean ad, int code, String msg, int feedbackType) {
        // download_pkg is read from ad before any dispatcher null check, so a null ad throws here
        // rather than being dropped.
        Map<String, Object> params = new HashMap<>();
        params.put("statsType", STATS_ON_AD_FEEDBACK);
        params.put("code", code);
        params.put("msg", msg);
        params.put("feedback_type", feedbackType);
        params.put("download_pkg", StringUtil.handleNullStr(ad.getDownloadPkg()));
        Event event = KIND_ON_AD_FEEDBACK;
        // The first dispatch goes to the log server while kind is still absent, so that signature
        // uses a null event id.
        eventDispatcherToLogServer(event, params, ad);
        // The same map is reused for the platform send. It still holds the log-server keys added
        // by the first dispatch, and the second addCommonParams call overwrites ct and ls, this
        // time signing with the kind just put.
        params.put("kind", event.getKind());
        eventDispatcherToPlatform(params, ad);
    }

    /**
     * 乐园内提示用户安装弹窗展示
     *
     * @param ad
     */
    public static void onADShowTips(BaseAdBean ad, int showCount, boolean existTarget) {
        Map<String, Object> params = new HashMap<>();
        params.put("statsType", STATS_ON_AD_APP_POPUP_TIPS);
        params.put("show_tips_count", showCount);
        // With a null ad the dispatcher sends nothing, so this guard only prevents dereferencing
        // ad here. Whenever the event is actually sent, internal_install and download_pkg are
        // present.
        if (ad != null) {
            params.put("internal_install", existTarget);
            params.put("download_pkg", StringUtil.handleNullStr(ad.getDownloadPkg()));
        }
        eventDispatcherToLogServer(KIND_ON_AD_APP_POPUP_TIPS, params, ad);
    }

    /**
     * 乐园内提示用户安装点击
     *
     * @param ad
     */
    public static void onADShowTipsClick(BaseAdBean ad, int showCount, boolean existTarget, boolean confirmClick) {
        // confirm_click records which of the dialog's buttons was pressed. The null guard below
        // behaves as in onADShowTips.
        Map<String, Object> params = new HashMap<>();
        params.put("statsType", STATS_ON_AD_APP_POPUP_TIPS_CLICK);
        params.put("show_tips_count", showCount);
        params.put("confirm_click", confirmClick);
        if (ad != null) {
            params.put("internal_install", existTarget);
            params.put("download_pkg", StringUtil.handleNullStr(ad.getDownloadPkg()));
        }
        eventDispatcherToLogServer(KIND_ON_AD_APP_POPUP_TIPS_CLICK, params, ad);
    }

    /**
     * apk解析失败
     *
     * @param pkgName
     * @param msg
     */
    public static void onAppApkParseError(String pkgName, String msg) {
        // No ad is involved, so this bypasses the dispatcher. It carries only the package name and
        // message, with no ct, ls or ad identifiers.
        Map<String, Object> params = new HashMap<>();
        params.put("statsType", STATS_ON_APP_APK_PARSE_ERROR);
        params.put("err_pkg", pkgName);
        params.put("err_msg", msg);
        EventRequest.sendToLogServer(KIND_ON_APP_APK_PARSE_ERROR, params);
    }

    /**
     * 拉起安装
     */
    public static void onAdAppInstall(BaseAdBean ad, int progress, long downloadApkDuration, int count) {
        // progress, the download duration and count are passed through unchanged. The map is named
        // eventData but follows the same dispatcher path as params elsewhere.
        Map<String, Object> eventData = new HashMap<>();
        eventData.put("statsType", STATS_ON_AD_APP_INSTALL);
        eventData.put("progress", progress);
        eventData.put("download_time", downloadApkDuration);
        eventData.put("count", count);
        eventDispatcherToLogServer(KIND_ON_AD_APP_INSTALL, eventData, ad);
    }

    /**
     * 拉起应用
     *
     * @param ad
     * @param sdkOpenAppTest
     */
    public static void onAdAppLaunch(BaseAdBean ad, int progress, long sdkOpenAppTest) {
        // Goes to the platform with kind set. The sdkOpenAppTest value is stored under
        // download_time, the key the download events use for their durations.
        Map<String, Object> eventData = new HashMap<>();
        eventData.put("statsType", STATS_ON_AD_APP_LAUNCH);
        eventData.put("kind", KIND_ON_AD_APP_LAUNCH.getKind());
        eventData.put("progress", progress);
        eventData.put("download_time", sdkOpenAppTest);
        eventDispatcherToPlatform(eventData, ad);
    }

    /**
     * 广告点击下载
     *
     * @param ad
     * @param info
     */
    public static void onAdClickDownload(BaseAdBean ad, AdInteractionInfo info, View view) {
        // A platform event with kind for the signature. click_view needs a view whose id resolves
        // to a resource name, as in onAdClick, and the orientation is read from the view's
        // context.
        Map<String, Object> eventData = new HashMap<>();
        eventData.put("statsType", STATS_ON_AD_CLICK_DOWNLOAD);
        eventData.put("kind", KIND_ON_AD_CLICK_DOWNLOAD.getKind());
        eventData.put("progress", info.getProgress());
        eventData.put("total", info.getTotal());
        eventData.put("click_view", view.getResources().getResourceName(view.getId()));
        eventData.put("screen_orientation", DisplayUtil.getCurrentWmOrientation(view.getContext()));
        eventDispatcherToPlatform(eventData, ad);
    }

    /**
     * 广告点击下载应用成功
     *
     * @param ad
     */
    public static void onAdClickDownloadSuccess(BaseAdBean ad, int progress, long downloadApkDuration) {
        // progress and the APK download duration are recorded as given when the download finishes.
        Map<String, Object> eventData = new HashMap<>();
        eventData.put("statsType", STATS_ON_AD_CLICK_DOWNLOAD_SUCCESS);
        eventData.put("progress", progress);
        eventData.put("download_time", downloadApkDuration);
        eventDispatcherToLogServer(KIND_ON_AD_CLICK_DOWNLOAD_SUCCESS, eventData, ad);
    }

    /**
     * 广告点击下载应用失败
     *
     * @param ad
     */
    public static void onAdClickDownloadFail(BaseAdBean ad, int progress, long downloadApkDuration, int errCode, String errMsg) {
        // The failure keeps the error pair together with progress and the elapsed download time,
        // so partial downloads can be measured.
        Map<String, Object> eventData = new HashMap<>();
        eventData.put("statsType", STATS_ON_AD_CLICK_DOWNLOAD_FAIL);
        eventData.put("err_code", errCode);
        eventData.put("err_msg", errMsg);
        eventData.put("progress", progress);
        eventData.put("download_time", downloadApkDuration);
        eventDispatcherToLogServer(KIND_ON_AD_CLICK_DOWNLOAD_FAIL, eventData, ad);
    }

    /**
     * 广告点击开始下载应用
     *
     * @param ad
     */
    public static void onAdClickDownloadStart(BaseAdBean ad, int progress) {
        // Only progress is recorded at the start of the download.
        Map<String, Object> eventData = new HashMap<>();
        eventData.put("statsType", STATS_ON_AD_CLICK_DOWNLOAD_START);
        eventData.put("progress", progress);
        eventDispatcherToLogServer(KIND_ON_AD_CLICK_DOWNLOAD_START, eventData, ad);
    }

    /**
     * 广告点击下载应用进度
     *
     * @param ad
     * @param percentage
     */
    public static void onAdClickDownloadProcess(BaseAdBean ad, int progress, float percentage) {
        // progress and percentage are separate arguments stored under separate keys. Neither is
        // derived from the other here.
        Map<String, Object> eventData = new HashMap<>();
        eventData.put("statsType", STATS_ON_AD_CLICK_DOWNLOAD_PROCESS);
        eventData.put("progress", progress);
        eventData.put("percentage", percentage);
        eventDispatcherToLogServer(KIND_ON_AD_CLICK_DOWNLOAD_PROCESS, eventData, ad);
    }

    /**
     * 广告点击下载应用进度
     *
     * @param ad
     */
    public static void onAdClickDownloadEffect(BaseAdBean ad, int progress) {
        // Sends only progress under its own statsType. Its Event label repeats the
        // download-progress wording, so the code value is what distinguishes it.
        Map<String, Object> eventData = new HashMap<>();
        eventData.put("statsType", STATS_ON_AD_CLICK_DOWNLOAD_EFFECT);
        eventData.put("progress", progress);
        eventDispatcherToLogServer(KIND_ON_AD_CLICK_DOWNLOAD_EFFECT, eventData, ad);
    }

    /**
     * 广告点击安装
     *
     * @param ad
     */
    public static void onAdClickDownloadInstall(BaseAdBean ad, int progress) {
        // Only progress is recorded alongside the ad identifiers.
        Map<String, Object> eventData = new HashMap<>();
        eventData.put("statsType", STATS_ON_AD_CLICK_DOWNLOAD_INSTALL);
        eventData.put("progress", progress);
        eventDispatcherToLogServer(KIND_ON_AD_CLICK_DOWNLOAD_INSTALL, eventData, ad);
    }

    /**
     * 安装应用失败
     *
     * @param ad
     * @param msg
     */
    public static void onAdStartInstallError(BaseAdBean ad, String msg) {
        // msg is put as given. A null message becomes a null value in the HashMap, which allows
        // nulls.
        Map<String, Object> eventData = new HashMap<>();
        eventData.put("statsType", STATS_ON_AD_START_INSTALL_ERROR);
        eventData.put("err_msg", msg);
        eventDispatcherToLogServer(KIND_ON_AD_START_INSTALL_ERROR, eventData, ad);
    }

    /**
     * 拉起应用失败
     *
     * @param ad
     * @param msg
     */
    public static void onAdStartLaunchError(BaseAdBean ad, boolean deeplink, String msg) {
        // is_deeplink separates a failed deeplink open from a failed ordinary launch, since both
        // share this statsType.
        Map<String, Object> eventData = new HashMap<>();
        eventData.put("statsType", STATS_ON_AD_START_LAUNCH_ERROR);
        eventData.put("is_deeplink", deeplink);
        eventData.put("err_msg", msg);
        eventDispatcherToLogServer(KIND_ON_AD_START_LAUNCH_ERROR, eventData, ad);
    }

    /**
     * 跳转应用商店失败
     *
     * @param ad
     * @param msg
     */
    public static void onAdStartMarketError(BaseAdBean ad, String msg) {
        // Only the error message accompanies the ad identifiers.
        Map<String, Object> eventData = new HashMap<>();
        eventData.put("statsType", STATS_ON_AD_START_MARKET_ERROR);
        eventData.put("err_msg", msg);
        eventDispatcherToLogServer(KIND_ON_AD_START_MARKET_ERROR, eventData, ad);
    }

    /**
     * 跳转应用商店
     *
     * @param ad
     */
    public static void onAdStartMarket(BaseAdBean ad) {
        // Nothing event-specific is added; statsType alone marks the market jump.
        Map<String, Object> eventData = new HashMap<>();
        eventData.put("statsType", STATS_ON_AD_START_MARKET);
        eventDispatcherToLogServer(KIND_ON_AD_START_MARKET, eventData, ad);
    }

    /**
     * 广告确认点击弹窗点击确认
     *
     * @param ad
     */
    public static void onAdClockDownloadConfirm(BaseAdBean ad) {
        // The four dialog methods from here on (download confirm, download cancel, privacy, app
        // detail) each send only statsType plus the ad's identifiers and game package name.
        Map<String, Object> eventData = new HashMap<>();
        eventData.put("statsType", STATS_ON_AD_CLICK_DOWNLOAD_CONFIRM);
        eventDispatcherToLogServer(KIND_ON_AD_CLICK_DOWNLOAD_CONFIRM, eventData, ad);
    }

    /**
     * 广告确认点击弹窗点击取消
     *
     * @param ad
     */
    public static void onAdClockDownloadCancel(BaseAdBean ad) {
        // Same shape as the confirm event; only the code and Event differ.
        Map<String, Object> eventData = new HashMap<>();
        eventData.put("statsType", STATS_ON_AD_CLICK_DOWNLOAD_CANCEL);
        eventDispatcherToLogServer(KIND_ON_AD_CLICK_DOWNLOAD_CANCEL, eventData, ad);
    }

    /**
     * 广告点击合规弹窗应用隐私协议
     *
     * @param ad
     */
    public static void onAdClockAppPrivacy(BaseAdBean ad) {
        // Recorded when the privacy entry of the dialog is tapped, with no further detail.
        Map<String, Object> eventData = new HashMap<>();
        eventData.put("statsType", STATS_ON_AD_CLICK_APP_PRIVACY);
        eventDispatcherToLogServer(KIND_ON_AD_CLICK_APP_PRIVACY, eventData, ad);
    }

    /**
     * 广告点击合规弹窗应用详情
     *
     * @param ad
     */
    public static void onAdClockAppDetailFull(BaseAdBean ad) {
        // Recorded when the app-detail entry is tapped, with no further detail.
        Map<String, Object> eventData = new HashMap<>();
        eventData.put("statsType", STATS_ON_AD_CLICK_APP_DETAIL_FULL);
        eventDispatcherToLogServer(KIND_ON_AD_CLICK_APP_DETAIL_FULL, eventData, ad);
    }

    /**
     * web页广告点击
     * @param ad
     */
    public static void onAdClickJump(BaseAdBean ad, int progress, View view) {
        // A platform event with the same click_view and orientation rules as onAdClickDownload.
        // Here, though, progress is an argument rather than read from AdInteractionInfo.
        Map<String, Object> params = new HashMap<>();
        params.put("statsType", STATS_ON_AD_CLICK_JUMP);
        params.put("kind", KIND_ON_AD_CLICK_JUMP.getKind());
        params.put("progress", progress);
        params.put("click_view", view.getResources().getResourceName(view.getId()));
        params.put("screen_orientation", DisplayUtil.getCurrentWmOrientation(view.getContext()));
        eventDispatcherToPlatform(params, ad);
    }

    /**
     * web页点击跳转成功
     * @param ad
     */
    public static void onAdClickJumpSuccess(BaseAdBean ad, int progress) {
        // Only progress is recorded once the jump has succeeded.
        Map<String, Object> params = new HashMap<>();
        params.put("statsType", STATS_ON_AD_CLICK_JUMP_SUCCESS);
        params.put("progress", progress);
        eventDispatcherToLogServer(KIND_ON_AD_CLICK_JUMP_SUCCESS, params, ad);
    }

    /**
     * web页下载
     * @param ad
     */
    public static void onAdWebDownload(BaseAdBean ad, long progress) {
        // Each web-page method reads web_ad_delay_click from ad.getBaseAdExtraInfoBean() before
        // dispatch, so ad and its extra-info bean must both be non-null or this throws. progress
        // is a long here, unlike the int used by the in-ad download methods.
        Map<String, Object> params = new HashMap<>();
        params.put("statsType", STATS_ON_AD_WEB_DOWNLOAD);
        params.put("progress", progress);
        params.put("web_ad_delay_click", ad.getBaseAdExtraInfoBean().getWebDelayClickTime());
        eventDispatcherToLogServer(KIND_ON_AD_WEB_DOWNLOAD, params, ad);
    }

    /**
     * web页下载应用成功
     * @param ad
     */
    public static void onAdWebDownloadSuccess(BaseAdBean ad, long downloadTime, long progress) {
        // Adds the download duration to the web fields, recorded when the download completes.
        Map<String, Object> params = new HashMap<>();
        params.put("statsType", STATS_ON_AD_WEB_DOWNLOAD_SUCCESS);
        params.put("progress", progress);
        params.put("download_time", downloadTime);
        params.put("web_ad_delay_click", ad.getBaseAdExtraInfoBean().getWebDelayClickTime());
        eventDispatcherToLogServer(KIND_ON_AD_WEB_DOWNLOAD_SUCCESS, params, ad);
    }

    /**
     * web页安装应用
     * @param ad
     */
    public static void onAdWebInstall(BaseAdBean ad, long downloadTime, long progress, int count) {
        // count is passed through unchanged next to the duration and the delay value.
        Map<String, Object> params = new HashMap<>();
        params.put("statsType", STATS_ON_AD_WEB_INSTALL);
        params.put("progress", progress);
        params.put("count", count);
        params.put("download_time", downloadTime);
        params.put("web_ad_delay_click", ad.getBaseAdExtraInfoBean().getWebDelayClickTime());
        eventDispatcherToLogServer(KIND_ON_AD_WEB_INSTALL, params, ad);
    }

    /**
     * web页拉起应用
     * @param ad
     */
    public static void onAdWebLaunch(BaseAdBean ad, long downloadTime, long progress) {
        // The only web-page event sent to the platform, so kind is put first for the signature.
        // The dispatcher then adds the camelCase ad keys and device snapshots.
        Map<String, Object> params = new HashMap<>();
        params.put("statsType", STATS_ON_AD_WEB_LAUNCH);
        params.put("kind", KIND_ON_AD_WEB_LAUNCH.getKind());
        params.put("progress", progress);
        params.put("download_time", downloadTime);
        params.put("web_ad_delay_click", ad.getBaseAdExtraInfoBean().getWebDelayClickTime());
        eventDispatcherToPlatform(params, ad);
    }

    /**
     * web页下载应用失败
     * @param ad
     */
    public static void onAdWebDownloadFail(BaseAdBean ad, long downloadTime, long progress, int errCode, String errMsg) {
        // Keeps the error pair with progress, duration and the delay value for the failed web
        // download.
        Map<String, Object> params = new HashMap<>();
        params.put("statsType", STATS_ON_AD_WEB_DOWNLOAD_FAIL);
        params.put("err_code", errCode);
        params.put("err_msg", errMsg);
        params.put("progress", progress);
        params.put("download_time", downloadTime);
        params.put("web_ad_delay_click", ad.getBaseAdExtraInfoBean().getWebDelayClickTime());
        eventDispatcherToLogServer(KIND_ON_AD_WEB_DOWNLOAD_FAIL, params, ad);
    }

    /**
     * web页开始下载应用
     * @param ad
     */
    public static void onAdWebStartDownload(BaseAdBean ad, long progress) {
        // Records progress and the delay value at the start of a web download.
        Map<String, Object> params = new HashMap<>();
        params.put("statsType", STATS_ON_AD_WEB_DOWNLOAD_START);
        params.put("progress", progress);
        params.put("web_ad_delay_click", ad.getBaseAdExtraInfoBean().getWebDelayClickTime());
        eventDispatcherToLogServer(KIND_ON_AD_WEB_DOWNLOAD_START, params, ad);
    }

    /**
     * web页下载应用进度
     * @param ad
     */
    public static void onAdWebDownloadProcess(BaseAdBean ad, float percentage, long progress) {
        // The download percentage and progress are separate arguments stored under separate keys.
        Map<String, Object> params = new HashMap<>();
        params.put("statsType", STATS_ON_AD_WEB_DOWNLOAD_PROCESS);
        params.put("progress", progress);
        params.put("percentage", percentage);
        params.put("web_ad_delay_click", ad.getBaseAdExtraInfoBean().getWebDelayClickTime());
        eventDispatcherToLogServer(KIND_ON_AD_WEB_DOWNLOAD_PROCESS, params, ad);
    }

    /**
     * 广告点击deeplink
     * @param ad
     */
    public static void onAdClickDeepLink(BaseAdBean ad, int progress, View view) {
        // A platform event, so kind is set before dispatch. click_view needs a view whose id is a
        // resource id, as in the other click events.
        Map<String, Object> params = new HashMap<>();
        params.put("statsType", STATS_ON_AD_CLICK_DEEPLINK);
        params.put("kind", KIND_ON_AD_CLICK_DEEPLINK.getKind());
        params.put("progress", progress);
        params.put("click_view", view.getResources().getResourceName(view.getId()));
        params.put("screen_orientation", DisplayUtil.getCurrentWmOrientation(view.getContext()));
        eventDispatcherToPlatform(params, ad);
    }

    /**
     * 广告点击deeplink成功
     * @param ad
     */
    public static void onAdClickDeepLinkSuccess(BaseAdBean ad, long progress) {
        // progress is a long here, while the failure event takes an int. Both are stored under the
        // same key.
        Map<String, Object> params = new HashMap<>();
        params.put("statsType", STATS_ON_AD_CLICK_DEEPLINK_SUCCESS);
        params.put("progress", progress);
        eventDispatcherToLogServer(KIND_ON_AD_CLICK_DEEPLINK_SUCCESS, params, ad);
    }

    /**
     * 广告点击deeplink失败
     * @param ad
     */
    public static void onAdClickDeepLinkFail(BaseAdBean ad, int progress, int errCode, String errMsg) {
        // The error pair and progress are recorded for the failed deeplink.
        Map<String, Object> params = new HashMap<>();
        params.put("statsType", STATS_ON_AD_CLICK_DEEPLINK_FAIL);
        params.put("err_code", errCode);
        params.put("err_msg", errMsg);
        params.put("progress", progress);
        eventDispatcherToLogServer(KIND_ON_AD_CLICK_DEEPLINK_FAIL, params, ad);
    }

    /**
     * bidding广告竞价失败
     * @param ad
     * @param price 高价
     */
    public static void onAdBiddingShowFail(BaseAdBean ad, int price, int code,
                                           String unitId, String dspId) {
        // unitId and dspId are stored under bidding_ keys, so they do not collide with unit_id and
        // dsp_id, which addExtraParams fills from ad and would otherwise overwrite. code goes to
        // bidding_reason.
        Map<String, Object> params = new HashMap<>();
        params.put("statsType", STATS_ON_AD_BIDDING_SHOW_FAIL);
        params.put("price", price);
        params.put("bidding_reason", code);
        params.put("bidding_unit_id", StringUtil.handleNullStr(unitId));
        params.put("bidding_ad_provider", StringUtil.handleNullStr(dspId));
        eventDispatcherToLogServer(KIND_ON_AD_BIDDING_SHOW_FAIL, params, ad, false);
    }

    /**
     * bidding广告竞价成功
     * @param ad
     * @param price 成交价
     */
    public static void onAdBiddingShowSuccess(BaseAdBean ad, int price) {
        // price is sent as the int given. The false flag skips the game package name.
        Map<String, Object> params = new HashMap<>();
        params.put("statsType", STATS_ON_AD_BIDDING_SHOW_SUCCESS);
        params.put("price", price);
        eventDispatcherToLogServer(KIND_ON_AD_BIDDING_SHOW_SUCCESS, params, ad, false);
    }

    /**
     * 将外部传入的事件数据附加设备信息后上报联运平台
     *
     * @param jsonObject
     */
    public static void onSendIconAdEvent(JSONObject jsonObject) {
        // The incoming JSON is logged before anything else. jsonObject must be non-null because
        // toString is called on it.
        BobtailLog.getInstance().d("onSendIconAdEvent.jsonObject ", jsonObject.toString());
        Map<String, Object> eventData = new HashMap<>();
        // Device context is collected first, so keys copied from jsonObject afterwards replace any
        // entries with the same name. If one of these calls throws, the rest are skipped but the
        // event is still sent.
        try {
            eventData.put("appInfo", new AppInfo().transact());
            eventData.put("netInfo", new NetInfo().transact());
            eventData.put("locationInfo", new LocationInfo().transact());
            eventData.put("deviceInfo", new DeviceInfo().transact());
            eventData.put("uuid", StringUtil.handleNullStr(AdSdkConfigHolder.getInstance().getUid()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // JSONObject.get throws for a missing name, but each name here comes from keys().
        // JSONObject.NULL is a non-null sentinel, so such entries pass the null check and are
        // copied.
        Iterator<String> keys = jsonObject.keys();
        try {
            while (keys.hasNext()) {
                String next = keys.next();
                Object temp = jsonObject.get(next);
                if (temp != null) {
                    eventData.put(next, temp);
                }
            }
            // Sent directly, so the dispatcher's ct, ls and ad identifiers are not added. An
            // exception while copying keys skips the send.
            EventRequest.sendToPlatform(eventData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 按分发类型上报事件
     *
     * @param category
     * @param ad
     * @param appendParams
     * @param dispatcherType 分发类型：0：日志平台，1：联运平台，2：所有平台
     */
    private static void eventDispatcher(Event category, Map<String, Object> appendParams,
                                        BaseAdBean ad, boolean needAddGamePackName, int dispatcherType) {
        // A null ad drops the event for every target without logging. Methods that read ad before
        // calling here still throw on null.
        if (ad == null) {
            return;
        }

        // A dispatcherType outside 0 to 2 matches no case, so nothing is sent.
        switch (dispatcherType) {
            case EVENT_DISPATCH_TARGET_LOG_SERVER:
                //上报日志平台事件
                addExtraParams(appendParams, ad, needAddGamePackName, EVENT_DISPATCH_TARGET_LOG_SERVER);
                // category identifies the event only on the log-server path. The platform branches
                // never read it, which is why the platform wrappers pass null.
                EventRequest.sendToLogServer(category, appendParams);
                break;
            case EVENT_DISPATCH_TARGET_PLATFORM:
                //上报联运平台事件
                addExtraParams(appendParams, ad, needAddGamePackName, EVENT_DISPATCH_TARGET_PLATFORM);
                // Platform payloads also carry fresh app, network, location and device snapshots
                // from each info class's transact(), put after the common and ad keys.
                appendParams.put("appInfo", new AppInfo().transact());
                appendParams.put("netInfo", new NetInfo().transact());
                appendParams.put("locationInfo", new LocationInfo().transact());
                appendParams.put("deviceInfo", new DeviceInfo().transact());
                EventRequest.sendToPlatform(appendParams);
                break;
            case EVENT_DISPATCH_ALL_TARGET:
                //上报两个平台事件
                Map<String, Object> appendParamsTwo = new HashMap<>(appendParams);
                addExtraParams(appendParams, ad, needAddGamePackName, EVENT_DISPATCH_TARGET_PLATFORM);
                // This branch sends to the platform without the appInfo, netInfo, locationInfo and
                // deviceInfo entries that the platform-only case adds.
                EventRequest.sendToPlatform(appendParams);

                addExtraParams(appendParamsTwo, ad, needAddGamePackName, EVENT_DISPATCH_TARGET_LOG_SERVER);
                EventRequest.sendToLogServer(category, appendParamsTwo);
                break;
        }
    }

    /**
     * 添加额外参数 分平台添加
     */
    private static void addExtraParams(Map<String, Object> appendParams,
                                       BaseAdBean ad,
                                       boolean needAddGamePackName,
                                       int platform) {

        // The timestamp and signature are added first for either platform. A platform value other
        // than 0 or 1 gets only these.
        addCommonParams(appendParams, ad);

        if (platform == EVENT_DISPATCH_TARGET_PLATFORM) {
            // Platform keys are camelCase. Six additional ad values go under s-prefixed keys, and
            // every value passes through StringUtil.handleNullStr as it is put.
            appendParams.put("requestId", StringUtil.handleNullStr(ad.getRequestId()));
            appendParams.put("unitId", StringUtil.handleNullStr(ad.getUnitId()));
            appendParams.put("id", StringUtil.handleNullStr(ad.getId()));
            appendParams.put("dspId", StringUtil.handleNullStr(ad.getDspId()));
            appendParams.put("sb", StringUtil.handleNullStr(ad.getB()));
            appendParams.put("sgb", StringUtil.handleNullStr(ad.getGb()));
            appendParams.put("sp", StringUtil.handleNullStr(ad.getP()));
            appendParams.put("su", StringUtil.handleNullStr(ad.getU()));
            appendParams.put("sr", StringUtil.handleNullStr(ad.getR()));
            appendParams.put("ss", StringUtil.handleNullStr(ad.getSs()));
            // The extra-info bean is read only when the flag is set, so with false a missing bean
            // does not matter.
            if (needAddGamePackName) {
                String gamePackageName = ad.getBaseAdExtraInfoBean().getGamePackageName();
                appendParams.put("gamePackageName", StringUtil.handleNullStr(gamePackageName));
            }
        } else if (platform == EVENT_DISPATCH_TARGET_LOG_SERVER) {
            // Log-server keys give the same four identifiers in snake_case and leave out the
            // s-prefixed fields.
            appendParams.put("request_id", StringUtil.handleNullStr(ad.getRequestId()));
            appendParams.put("unit_id", StringUtil.handleNullStr(ad.getUnitId()));
            appendParams.put("id", StringUtil.handleNullStr(ad.getId()));
            appendParams.put("dsp_id", StringUtil.handleNullStr(ad.getDspId()));
            if (needAddGamePackName) {
                String gamePackageName = ad.getBaseAdExtraInfoBean().getGamePackageName();
                appendParams.put("game_package_name", StringUtil.handleNullStr(gamePackageName));
            }
        }
    }

    private static void addCommonParams(Map<String, Object> appendParams,
                                        BaseAdBean ad) {
        // kind is present only when the caller put it before dispatching, which the platform-bound
        // methods do; for log-server events it is usually absent and eventId is null. A kind value
        // that is not a String would fail this cast with ClassCastException.
        String eventId = (String) appendParams.get("kind");
        String deviceId = DeviceUtil.getOnlyId();
        String deviceBrand = DeviceUtil.getDeviceBrand();
        String systemVersion = DeviceUtil.getDeviceSystemVersion();
        String appId = AdSdkConfigHolder.getInstance().getAppId();
        String packageName = AdSdkConfigHolder.getInstance().getPackageName();
        String adsdkVersionCode = String.valueOf(SDKStatusUtils.getVersionCode());
        // The timestamp is computed once, so the ct value sent and the value passed to
        // SignUtil.getSign are the same string.
        String currentTimeStamp = String.valueOf(System.currentTimeMillis());
        appendParams.put("ct", currentTimeStamp);
        // The signature input is these eight values in this fixed order. Each call recomputes it,
        // so a map dispatched twice ends up holding the second ls and ct.
        appendParams.put("ls",
                SignUtil.getSign(new String[]{eventId, deviceId, deviceBrand, systemVersion, appId,
                        packageName, adsdkVersionCode, currentTimeStamp}));
    }

    private static void eventDispatcherToLogServer(Event category, Map<String, Object> params, BaseAdBean ad) {
        // The three-argument form, used by most log-server events, always includes the game
        // package name.
        eventDispatcher(category, params, ad, true, EVENT_DISPATCH_TARGET_LOG_SERVER);
    }

    private static void eventDispatcherToPlatform(Map<String, Object> params, BaseAdBean ad) {
        // The platform form passes a null category because sendToPlatform takes only the map, and
        // it always includes the game package name.
        eventDispatcher(null, params, ad, true, EVENT_DISPATCH_TARGET_PLATFORM);
    }

    private static void eventDispatcherToLogServer(Event category, Map<String, Object> params, BaseAdBean ad, boolean needAddGamePackName) {
        // The explicit-flag form, called with false by the request-success, material-download,
        // expiry and bidding events.
        eventDispatcher(category, params, ad, needAddGamePackName, EVENT_DISPATCH_TARGET_LOG_SERVER);
    }

    private static void eventDispatcherToPlatform(Map<String, Object> params, BaseAdBean ad, boolean needAddGamePackName) {
        // The platform form with an explicit game package flag. Like the other platform path, it
        // passes a null category.
        eventDispatcher(null, params, ad, needAddGamePackName, EVENT_DISPATCH_TARGET_PLATFORM);
    }
}
