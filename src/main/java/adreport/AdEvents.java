/*
 * Declares the fixed set of ad report events as shared constants. Each is built from an event key
 * and a description label. Most labels begin with a numeric code shared by related events, as in
 * the three SDK init events. All constants are created once, in declaration order, when the class
 * is first initialized.
 */
package adreport;

import com.meta.pandora.data.entity.Event;

public final class AdEvents {
    /**
     * Init start, success and failure share one label, so only the key tells them apart.
     */
    public static final Event sdkInitStart = new Event("meta_ad_sdk_init_start", "1000- SDK init");
    public static final Event sdkInitSuccess = new Event("meta_ad_sdk_init_success", "1000- SDK init");
    public static final Event sdkInitFailed = new Event("meta_ad_sdk_init_failed", "1000- SDK init");
    /**
     * The local and network config events, successful or failed, all use this same label too.
     */
    public static final Event localConfigSuccess = new Event("meta_ad_sdk_get_local_config_success", "1001- ssp广告配置");
    public static final Event localConfigFailed = new Event("meta_ad_sdk_get_local_config_failed", "1001- ssp广告配置");
    public static final Event netConfigSuccess = new Event("meta_ad_sdk_get_net_config_success", "1001- ssp广告配置");
    public static final Event netConfigFailed = new Event("meta_ad_sdk_get_net_config_failed", "1001- ssp广告配置");
    /**
     * Load, load success and load error each get their own numbered label, unlike the init and
     * config groups above.
     */
    public static final Event sspAdLoad = new Event("ssp_ad_load", "2000- unit代码位加载广告");
    public static final Event sspAdLoadSuccess = new Event("ssp_ad_load_success", "2001- unit代码位加载广告成功");
    public static final Event sspAdLoadError = new Event("ssp_ad_load_error", "2002- unit代码位加载广告失败");
    /**
     * The show, close and load events are built in the static block below, with no
     * field of their own.
     */
    public static final Event sspAdCached = new Event("ssp_ad_cached", "2003- unit代码位广告已缓存");
    public static final Event sspAdShowSkip = new Event("ssp_ad_show_skip", "2005- 广告展示后点击跳过");
    public static final Event sspAdShowClick = new Event("ssp_ad_show_click", "2006- 点击广告");
    public static final Event sspAdShowComplete = new Event("ssp_ad_show_complete", "2007- 广告展示完成");
    public static final Event sspAdShowError = new Event("ssp_ad_show_error", "2009-广告展示错误");
    public static final Event sspAdExpired = new Event("ssp_ad_expired", "2010- 广告过期");
    public static final Event sspAdAppInvokeShow = new Event("ssp_ad_app_invoke_show", "2011- 开始调用广告show");
    public static final Event sspAdReward = new Event("ssp_ad_reward", "2012- 广告奖励");
    public static final Event sspBannerRefreshAdShow = new Event("ssp_banner_refresh_ad_show", "2015- 广告刷新");
    public static final Event sspLoadReceived = new Event("ssp_load_received", "2017- pos广告加载成功");
    public static final Event sspLoadFinished = new Event("ssp_load_finished", "2018- pos广告加载失败");
    public static final Event sdkInit3rd = new Event("meta_ad_sdk_init_3rd", "2019- 初始化第三方广告厂商");
    /**
     * The only label here that has no leading numeric code.
     */
    public static final Event eventNewAdSdkInit = new Event("event_new_ad_sdk_init", "广告-第三方sdk初始化");
    public static final Event thirdAdLoadSuccess = new Event("meta_ad_sdk_3rd_ad_load_success", "3001- 广告加载成功");
    public static final Event thirdAdShow = new Event("meta_ad_sdk_3rd_ad_show", "3002- 广告展示");
    public static final Event thirdAdClick = new Event("meta_ad_sdk_3rd_ad_click", "3003- 广告点击");
    public static final Event thirdAdStart = new Event("meta_ad_sdk_3rd_ad_start", "3004- 广告应用开始下载");
    public static final Event thirdAdPaused = new Event("meta_ad_sdk_3rd_ad_paused", "3005- 广告应用下载暂停");
    public static final Event thirdAdFinished = new Event("meta_ad_sdk_3rd_ad_finished", "3006- 广告应用下载完成");
    public static final Event thirdAdFailed = new Event("meta_ad_sdk_3rd_ad_failed", "3007- 广告应用下载失败");
    public static final Event thirdAdInstalled = new Event("meta_ad_sdk_3rd_ad_installed", "3008- 广告下载安装完成");

    static {
        // Runs once, after every field initializer above, when the class is first initialized.
        new Event("ssp_ad_show", "2004- unit代码位广告展示");
        new Event("ssp_ad_show_close", "2008- 广告关闭");
        new Event("ssp_load", "2016- load加载pos广告");
    }
}
