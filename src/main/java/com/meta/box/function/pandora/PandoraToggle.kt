package com.meta.box.function.pandora

import app.config2.PreferenceHelper
import com.meta.box.BuildConfig

/**
 * The app's remote toggles. Each key is a field marked [DevPandoraToggle], which the developer
 * screen lists by reflection. Each value is read through [getValue]: the remote config (an AB test
 * or a feature flag) when it holds the key, otherwise the default given here; in developer mode a
 * locally saved value wins. Values are read on every access, so a config update shows at once.
 */
object PandoraToggle {

    /**
     * The toggle's value through this build's reader ([BuildConfig.ability]), or [default] when the
     * remote config is not loaded or has no such key.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getValue(key: String, default: T): T = runCatching {
        if (runCatching { PreferenceHelper.isDeveloperEnabled() }.getOrDefault(false)) {
            (PreferenceHelper.getPreference(key, default) ?: default) as T
        } else {
            BuildConfig.ability.getValue((default as Any).javaClass, default, key) as T
        }
    }.getOrDefault(default)

    /**
     * Saves a developer-mode value; a failed save is ignored.
     */
    fun safeSaveBoolean(key: String, value: Boolean) {
        runCatching { PreferenceHelper.putBoolean(key, value) }
    }

    @DevPandoraToggle(name = "预约页展示游戏", defValue = "true")
    private const val CONTROL_SUBSCRIBE_PAGE_SHOW_GAME = "control_subscribe_page_show_game"

    /**
     * Whether a subscribed game shows on the subscribe page. The caller sets the game id for the
     * request params while this is read.
     */
    fun doesGameShowOnSubscribePage(gameId: Long): Boolean =
        getValue(CONTROL_SUBSCRIBE_PAGE_SHOW_GAME, true)

    @DevPandoraToggle(name = "accountGuestShow", defValue = "false")
    private const val CONTROL_ACCOUNT_GUEST_SHOW = "control_account_guest_show"
    val accountGuestShow: Boolean get() = getValue(CONTROL_ACCOUNT_GUEST_SHOW, false)

    @DevPandoraToggle(name = "adBobtailAutoLaunchInstallParam", defValue = "")
    private const val CONTROL_AD_BOBTAIL_AUTO_LAUNCH_INSTALL_PARAM = "control_ad_bobtail_auto_launch_install_param"
    val adBobtailAutoLaunchInstallParam: String get() = getValue(CONTROL_AD_BOBTAIL_AUTO_LAUNCH_INSTALL_PARAM, "")

    @DevPandoraToggle(name = "adBobtailCanAutoLaunchInstall", defValue = "false")
    private const val CONTROL_AD_BOBTAIL_CAN_AUTO_LAUNCH_INSTALL = "control_ad_bobtail_can_auto_launch_install"
    val adBobtailCanAutoLaunchInstall: Boolean get() = getValue(CONTROL_AD_BOBTAIL_CAN_AUTO_LAUNCH_INSTALL, false)

    @DevPandoraToggle(name = "adBobtailShowTipsParam", defValue = "")
    private const val CONTROL_AD_BOBTAIL_SHOW_TIPS_PARAM = "control_ad_bobtail_show_tips_param"
    val adBobtailShowTipsParam: String get() = getValue(CONTROL_AD_BOBTAIL_SHOW_TIPS_PARAM, "")

    @DevPandoraToggle(name = "adCanShowBobtailTips", defValue = "false")
    private const val CONTROL_AD_CAN_SHOW_BOBTAIL_TIPS = "control_ad_can_show_bobtail_tips"
    val adCanShowBobtailTips: Boolean get() = getValue(CONTROL_AD_CAN_SHOW_BOBTAIL_TIPS, false)

    @DevPandoraToggle(name = "adControlHotSplashAddScene", defValue = "false")
    private const val CONTROL_AD_CONTROL_HOT_SPLASH_ADD_SCENE = "control_ad_control_hot_splash_add_scene"
    val adControlHotSplashAddScene: Boolean get() = getValue(CONTROL_AD_CONTROL_HOT_SPLASH_ADD_SCENE, false)

    @DevPandoraToggle(name = "adDownloadGameFsAdRecommendLimit", defValue = "false")
    private const val CONTROL_AD_DOWNLOAD_GAME_FS_AD_RECOMMEND_LIMIT = "control_ad_download_game_fs_ad_recommend_limit"
    val adDownloadGameFsAdRecommendLimit: Boolean get() = getValue(CONTROL_AD_DOWNLOAD_GAME_FS_AD_RECOMMEND_LIMIT, false)

    @DevPandoraToggle(name = "adExitGameAdRecommendLimit", defValue = "false")
    private const val CONTROL_AD_EXIT_GAME_AD_RECOMMEND_LIMIT = "control_ad_exit_game_ad_recommend_limit"
    val adExitGameAdRecommendLimit: Boolean get() = getValue(CONTROL_AD_EXIT_GAME_AD_RECOMMEND_LIMIT, false)

    @DevPandoraToggle(name = "adGameExitProtectDays", defValue = "0")
    private const val CONTROL_AD_GAME_EXIT_PROTECT_DAYS = "control_ad_game_exit_protect_days"
    val adGameExitProtectDays: Int get() = getValue(CONTROL_AD_GAME_EXIT_PROTECT_DAYS, 0)

    @DevPandoraToggle(name = "adGameFsVideoShowIntervalTime", defValue = "0")
    private const val CONTROL_AD_GAME_FS_VIDEO_SHOW_INTERVAL_TIME = "control_ad_game_fs_video_show_interval_time"
    val adGameFsVideoShowIntervalTime: Int get() = getValue(CONTROL_AD_GAME_FS_VIDEO_SHOW_INTERVAL_TIME, 0)

    @DevPandoraToggle(name = "adGameFsVideoShowMostTimes", defValue = "0")
    private const val CONTROL_AD_GAME_FS_VIDEO_SHOW_MOST_TIMES = "control_ad_game_fs_video_show_most_times"
    val adGameFsVideoShowMostTimes: Int get() = getValue(CONTROL_AD_GAME_FS_VIDEO_SHOW_MOST_TIMES, 0)

    @DevPandoraToggle(name = "adGameLaunchProtectDays", defValue = "0")
    private const val CONTROL_AD_GAME_LAUNCH_PROTECT_DAYS = "control_ad_game_launch_protect_days"
    val adGameLaunchProtectDays: Int get() = getValue(CONTROL_AD_GAME_LAUNCH_PROTECT_DAYS, 0)

    @DevPandoraToggle(name = "adGameStartAdRecommendLimit", defValue = "false")
    private const val CONTROL_AD_GAME_START_AD_RECOMMEND_LIMIT = "control_ad_game_start_ad_recommend_limit"
    val adGameStartAdRecommendLimit: Boolean get() = getValue(CONTROL_AD_GAME_START_AD_RECOMMEND_LIMIT, false)

    @DevPandoraToggle(name = "adHotAppSplashProtectDays", defValue = "0")
    private const val CONTROL_AD_HOT_APP_SPLASH_PROTECT_DAYS = "control_ad_hot_app_splash_protect_days"
    val adHotAppSplashProtectDays: Int get() = getValue(CONTROL_AD_HOT_APP_SPLASH_PROTECT_DAYS, 0)

    @DevPandoraToggle(name = "adHotLaunchAppOpenAdRecommendLimit", defValue = "false")
    private const val CONTROL_AD_HOT_LAUNCH_APP_OPEN_AD_RECOMMEND_LIMIT = "control_ad_hot_launch_app_open_ad_recommend_limit"
    val adHotLaunchAppOpenAdRecommendLimit: Boolean get() = getValue(CONTROL_AD_HOT_LAUNCH_APP_OPEN_AD_RECOMMEND_LIMIT, false)

    @DevPandoraToggle(name = "adIntermodalFsVideoProtectDays", defValue = "0")
    private const val CONTROL_AD_INTERMODAL_FS_VIDEO_PROTECT_DAYS = "control_ad_intermodal_fs_video_protect_days"
    val adIntermodalFsVideoProtectDays: Int get() = getValue(CONTROL_AD_INTERMODAL_FS_VIDEO_PROTECT_DAYS, 0)

    @DevPandoraToggle(name = "adInterModelFsVideoControl", defValue = "false")
    private const val CONTROL_AD_INTER_MODEL_FS_VIDEO_CONTROL = "control_ad_inter_model_fs_video_control"
    val adInterModelFsVideoControl: Boolean get() = getValue(CONTROL_AD_INTER_MODEL_FS_VIDEO_CONTROL, false)

    @DevPandoraToggle(name = "adInterModelFsVideoShowIntervalTime", defValue = "0")
    private const val CONTROL_AD_INTER_MODEL_FS_VIDEO_SHOW_INTERVAL_TIME = "control_ad_inter_model_fs_video_show_interval_time"
    val adInterModelFsVideoShowIntervalTime: Int get() = getValue(CONTROL_AD_INTER_MODEL_FS_VIDEO_SHOW_INTERVAL_TIME, 0)

    @DevPandoraToggle(name = "adInterModelFsVideoShowMostTimes", defValue = "0")
    private const val CONTROL_AD_INTER_MODEL_FS_VIDEO_SHOW_MOST_TIMES = "control_ad_inter_model_fs_video_show_most_times"
    val adInterModelFsVideoShowMostTimes: Int get() = getValue(CONTROL_AD_INTER_MODEL_FS_VIDEO_SHOW_MOST_TIMES, 0)

    @DevPandoraToggle(name = "adInterModelInterstitialControl", defValue = "false")
    private const val CONTROL_AD_INTER_MODEL_INTERSTITIAL_CONTROL = "control_ad_inter_model_interstitial_control"
    val adInterModelInterstitialControl: Boolean get() = getValue(CONTROL_AD_INTER_MODEL_INTERSTITIAL_CONTROL, false)

    @DevPandoraToggle(name = "adInterModelInterstitialShowIntervalTime", defValue = "0")
    private const val CONTROL_AD_INTER_MODEL_INTERSTITIAL_SHOW_INTERVAL_TIME = "control_ad_inter_model_interstitial_show_interval_time"
    val adInterModelInterstitialShowIntervalTime: Int get() = getValue(CONTROL_AD_INTER_MODEL_INTERSTITIAL_SHOW_INTERVAL_TIME, 0)

    @DevPandoraToggle(name = "adInterModelInterstitialShowMostTimes", defValue = "0")
    private const val CONTROL_AD_INTER_MODEL_INTERSTITIAL_SHOW_MOST_TIMES = "control_ad_inter_model_interstitial_show_most_times"
    val adInterModelInterstitialShowMostTimes: Int get() = getValue(CONTROL_AD_INTER_MODEL_INTERSTITIAL_SHOW_MOST_TIMES, 0)

    @DevPandoraToggle(name = "adInterModelRewardedVideoControl", defValue = "false")
    private const val CONTROL_AD_INTER_MODEL_REWARDED_VIDEO_CONTROL = "control_ad_inter_model_rewarded_video_control"
    val adInterModelRewardedVideoControl: Boolean get() = getValue(CONTROL_AD_INTER_MODEL_REWARDED_VIDEO_CONTROL, false)

    @DevPandoraToggle(name = "adInterModelRewardedVideoShowIntervalTime", defValue = "0")
    private const val CONTROL_AD_INTER_MODEL_REWARDED_VIDEO_SHOW_INTERVAL_TIME = "control_ad_inter_model_rewarded_video_show_interval_time"
    val adInterModelRewardedVideoShowIntervalTime: Int get() = getValue(CONTROL_AD_INTER_MODEL_REWARDED_VIDEO_SHOW_INTERVAL_TIME, 0)

    @DevPandoraToggle(name = "adInterModelRewardedVideoShowMostTimes", defValue = "0")
    private const val CONTROL_AD_INTER_MODEL_REWARDED_VIDEO_SHOW_MOST_TIMES = "control_ad_inter_model_rewarded_video_show_most_times"
    val adInterModelRewardedVideoShowMostTimes: Int get() = getValue(CONTROL_AD_INTER_MODEL_REWARDED_VIDEO_SHOW_MOST_TIMES, 0)

    @DevPandoraToggle(name = "adModFsVideoControl", defValue = "false")
    private const val CONTROL_AD_MOD_FS_VIDEO_CONTROL = "control_ad_mod_fs_video_control"
    val adModFsVideoControl: Boolean get() = getValue(CONTROL_AD_MOD_FS_VIDEO_CONTROL, false)

    @DevPandoraToggle(name = "adModFsVideoProtectDays", defValue = "0")
    private const val CONTROL_AD_MOD_FS_VIDEO_PROTECT_DAYS = "control_ad_mod_fs_video_protect_days"
    val adModFsVideoProtectDays: Int get() = getValue(CONTROL_AD_MOD_FS_VIDEO_PROTECT_DAYS, 0)

    @DevPandoraToggle(name = "adModFsVideoShowIntervalTime", defValue = "0")
    private const val CONTROL_AD_MOD_FS_VIDEO_SHOW_INTERVAL_TIME = "control_ad_mod_fs_video_show_interval_time"
    val adModFsVideoShowIntervalTime: Int get() = getValue(CONTROL_AD_MOD_FS_VIDEO_SHOW_INTERVAL_TIME, 0)

    @DevPandoraToggle(name = "adModFsVideoShowMostTimes", defValue = "0")
    private const val CONTROL_AD_MOD_FS_VIDEO_SHOW_MOST_TIMES = "control_ad_mod_fs_video_show_most_times"
    val adModFsVideoShowMostTimes: Int get() = getValue(CONTROL_AD_MOD_FS_VIDEO_SHOW_MOST_TIMES, 0)

    @DevPandoraToggle(name = "adModRewardedVideoControl", defValue = "false")
    private const val CONTROL_AD_MOD_REWARDED_VIDEO_CONTROL = "control_ad_mod_rewarded_video_control"
    val adModRewardedVideoControl: Boolean get() = getValue(CONTROL_AD_MOD_REWARDED_VIDEO_CONTROL, false)

    @DevPandoraToggle(name = "adModRewardedVideoShowIntervalTime", defValue = "0")
    private const val CONTROL_AD_MOD_REWARDED_VIDEO_SHOW_INTERVAL_TIME = "control_ad_mod_rewarded_video_show_interval_time"
    val adModRewardedVideoShowIntervalTime: Int get() = getValue(CONTROL_AD_MOD_REWARDED_VIDEO_SHOW_INTERVAL_TIME, 0)

    @DevPandoraToggle(name = "adModRewardedVideoShowMostTimes", defValue = "0")
    private const val CONTROL_AD_MOD_REWARDED_VIDEO_SHOW_MOST_TIMES = "control_ad_mod_rewarded_video_show_most_times"
    val adModRewardedVideoShowMostTimes: Int get() = getValue(CONTROL_AD_MOD_REWARDED_VIDEO_SHOW_MOST_TIMES, 0)

    @DevPandoraToggle(name = "adNewUserProtectDays", defValue = "0")
    private const val CONTROL_AD_NEW_USER_PROTECT_DAYS = "control_ad_new_user_protect_days"
    val adNewUserProtectDays: Int get() = getValue(CONTROL_AD_NEW_USER_PROTECT_DAYS, 0)

    @DevPandoraToggle(name = "adRecommendPersonal", defValue = "false")
    private const val CONTROL_AD_RECOMMEND_PERSONAL = "control_ad_recommend_personal"
    val adRecommendPersonal: Boolean get() = getValue(CONTROL_AD_RECOMMEND_PERSONAL, false)

    @DevPandoraToggle(name = "advertisingRealNameCount", defValue = "0")
    private const val CONTROL_ADVERTISING_REAL_NAME_COUNT = "control_advertising_real_name_count"
    val advertisingRealNameCount: Int get() = getValue(CONTROL_ADVERTISING_REAL_NAME_COUNT, 0)

    @DevPandoraToggle(name = "allAdActiveInterval", defValue = "0")
    private const val CONTROL_ALL_AD_ACTIVE_INTERVAL = "control_all_ad_active_interval"
    val allAdActiveInterval: Int get() = getValue(CONTROL_ALL_AD_ACTIVE_INTERVAL, 0)

    @DevPandoraToggle(name = "allAdShowActiveMostTimes", defValue = "0")
    private const val CONTROL_ALL_AD_SHOW_ACTIVE_MOST_TIMES = "control_all_ad_show_active_most_times"
    val allAdShowActiveMostTimes: Int get() = getValue(CONTROL_ALL_AD_SHOW_ACTIVE_MOST_TIMES, 0)

    @DevPandoraToggle(name = "allAdShowIntervalTime", defValue = "0")
    private const val CONTROL_ALL_AD_SHOW_INTERVAL_TIME = "control_all_ad_show_interval_time"
    val allAdShowIntervalTime: Int get() = getValue(CONTROL_ALL_AD_SHOW_INTERVAL_TIME, 0)

    @DevPandoraToggle(name = "allAdShowMostTimes", defValue = "0")
    private const val CONTROL_ALL_AD_SHOW_MOST_TIMES = "control_all_ad_show_most_times"
    val allAdShowMostTimes: Int get() = getValue(CONTROL_ALL_AD_SHOW_MOST_TIMES, 0)

    @DevPandoraToggle(name = "appointmentGameMode", defValue = "0")
    private const val CONTROL_APPOINTMENT_GAME_MODE = "control_appointment_game_mode"
    val appointmentGameMode: Int get() = getValue(CONTROL_APPOINTMENT_GAME_MODE, 0)

    @DevPandoraToggle(name = "appointmentLimit", defValue = "0")
    private const val CONTROL_APPOINTMENT_LIMIT = "control_appointment_limit"
    val appointmentLimit: Int get() = getValue(CONTROL_APPOINTMENT_LIMIT, 0)

    @DevPandoraToggle(name = "backButtonToggle", defValue = "false")
    private const val CONTROL_BACK_BUTTON_TOGGLE = "control_back_button_toggle"
    val backButtonToggle: Boolean get() = getValue(CONTROL_BACK_BUTTON_TOGGLE, false)

    @DevPandoraToggle(name = "bottomTabToggle", defValue = "")
    private const val CONTROL_BOTTOM_TAB_TOGGLE = "control_bottom_tab_toggle"
    val bottomTabToggle: String get() = getValue(CONTROL_BOTTOM_TAB_TOGGLE, "")

    @DevPandoraToggle(name = "boutiqueParams", defValue = "")
    private const val CONTROL_BOUTIQUE_PARAMS = "control_boutique_params"
    val boutiqueParams: String get() = getValue(CONTROL_BOUTIQUE_PARAMS, "")

    @DevPandoraToggle(name = "canGivenAdFreeCoupon", defValue = "false")
    private const val CONTROL_CAN_GIVEN_AD_FREE_COUPON = "control_can_given_ad_free_coupon"
    val canGivenAdFreeCoupon: Boolean get() = getValue(CONTROL_CAN_GIVEN_AD_FREE_COUPON, false)

    @DevPandoraToggle(name = "canRoleScroll", defValue = "false")
    private const val CONTROL_CAN_ROLE_SCROLL = "control_can_role_scroll"
    val canRoleScroll: Boolean get() = getValue(CONTROL_CAN_ROLE_SCROLL, false)

    @DevPandoraToggle(name = "clothesShoppingEntrance", defValue = "false")
    private const val CONTROL_CLOTHES_SHOPPING_ENTRANCE = "control_clothes_shopping_entrance"
    val clothesShoppingEntrance: Boolean get() = getValue(CONTROL_CLOTHES_SHOPPING_ENTRANCE, false)

    @DevPandoraToggle(name = "controlAdCanParseAd", defValue = "false")
    private const val CONTROL_AD_CAN_PARSE_AD = "control_ad_can_parse_ad"
    val controlAdCanParseAd: Boolean get() = getValue(CONTROL_AD_CAN_PARSE_AD, false)

    @DevPandoraToggle(name = "controlAdGameExitAdIsActive", defValue = "false")
    private const val CONTROL_AD_GAME_EXIT_AD_IS_ACTIVE = "control_ad_game_exit_ad_is_active"
    val controlAdGameExitAdIsActive: Boolean get() = getValue(CONTROL_AD_GAME_EXIT_AD_IS_ACTIVE, false)

    @DevPandoraToggle(name = "controlAdGameExitShowAdAndGames", defValue = "false")
    private const val CONTROL_AD_GAME_EXIT_SHOW_AD_AND_GAMES = "control_ad_game_exit_show_ad_and_games"
    val controlAdGameExitShowAdAndGames: Boolean get() = getValue(CONTROL_AD_GAME_EXIT_SHOW_AD_AND_GAMES, false)

    @DevPandoraToggle(name = "controlAllAdFreeAd", defValue = "0")
    private const val CONTROL_ALL_AD_FREE_AD = "control_all_ad_free_ad"
    val controlAllAdFreeAd: Int get() = getValue(CONTROL_ALL_AD_FREE_AD, 0)

    @DevPandoraToggle(name = "controlBobtailAutoLaunchAdApp", defValue = "false")
    private const val CONTROL_BOBTAIL_AUTO_LAUNCH_AD_APP = "control_bobtail_auto_launch_ad_app"
    val controlBobtailAutoLaunchAdApp: Boolean get() = getValue(CONTROL_BOBTAIL_AUTO_LAUNCH_AD_APP, false)

    @DevPandoraToggle(name = "controlBobtailWaitLaunchAppTime", defValue = "0")
    private const val CONTROL_BOBTAIL_WAIT_LAUNCH_APP_TIME = "control_bobtail_wait_launch_app_time"
    val controlBobtailWaitLaunchAppTime: Int get() = getValue(CONTROL_BOBTAIL_WAIT_LAUNCH_APP_TIME, 0)

    @DevPandoraToggle(name = "controlColdAppOpenAd", defValue = "false")
    private const val CONTROL_COLD_APP_OPEN_AD = "control_cold_app_open_ad"
    val controlColdAppOpenAd: Boolean get() = getValue(CONTROL_COLD_APP_OPEN_AD, false)

    @DevPandoraToggle(name = "controlColdAppOpenAdInterval", defValue = "0")
    private const val CONTROL_COLD_APP_OPEN_AD_INTERVAL = "control_cold_app_open_ad_interval"
    val controlColdAppOpenAdInterval: Int get() = getValue(CONTROL_COLD_APP_OPEN_AD_INTERVAL, 0)

    @DevPandoraToggle(name = "controlColdAppOpenAdTimes", defValue = "0")
    private const val CONTROL_COLD_APP_OPEN_AD_TIMES = "control_cold_app_open_ad_times"
    val controlColdAppOpenAdTimes: Int get() = getValue(CONTROL_COLD_APP_OPEN_AD_TIMES, 0)

    @DevPandoraToggle(name = "controlDownloadAd", defValue = "false")
    private const val CONTROL_DOWNLOAD_AD = "control_download_ad"
    val controlDownloadAd: Boolean get() = getValue(CONTROL_DOWNLOAD_AD, false)

    @DevPandoraToggle(name = "controlDownloadAdDays", defValue = "0")
    private const val CONTROL_DOWNLOAD_AD_DAYS = "control_download_ad_days"
    val controlDownloadAdDays: Int get() = getValue(CONTROL_DOWNLOAD_AD_DAYS, 0)

    @DevPandoraToggle(name = "controlDownloadAdLastTime", defValue = "0")
    private const val CONTROL_DOWNLOAD_AD_LAST_TIME = "control_download_ad_last_time"
    val controlDownloadAdLastTime: Int get() = getValue(CONTROL_DOWNLOAD_AD_LAST_TIME, 0)

    @DevPandoraToggle(name = "controlDownloadAdTotalCount", defValue = "0")
    private const val CONTROL_DOWNLOAD_AD_TOTAL_COUNT = "control_download_ad_total_count"
    val controlDownloadAdTotalCount: Int get() = getValue(CONTROL_DOWNLOAD_AD_TOTAL_COUNT, 0)

    @DevPandoraToggle(name = "controlDownloadMostTimes", defValue = "0")
    private const val CONTROL_DOWNLOAD_MOST_TIMES = "control_download_most_times"
    val controlDownloadMostTimes: Int get() = getValue(CONTROL_DOWNLOAD_MOST_TIMES, 0)

    @DevPandoraToggle(name = "controlGameExitLastTime", defValue = "0")
    private const val CONTROL_GAME_EXIT_LAST_TIME = "control_game_exit_last_time"
    val controlGameExitLastTime: Int get() = getValue(CONTROL_GAME_EXIT_LAST_TIME, 0)

    @DevPandoraToggle(name = "controlGameExitMostTimes", defValue = "0")
    private const val CONTROL_GAME_EXIT_MOST_TIMES = "control_game_exit_most_times"
    val controlGameExitMostTimes: Int get() = getValue(CONTROL_GAME_EXIT_MOST_TIMES, 0)

    @DevPandoraToggle(name = "controlGdtAdCanShowDialog", defValue = "false")
    private const val CONTROL_GDT_AD_CAN_SHOW_DIALOG = "control_gdt_ad_can_show_dialog"
    val controlGdtAdCanShowDialog: Boolean get() = getValue(CONTROL_GDT_AD_CAN_SHOW_DIALOG, false)

    @DevPandoraToggle(name = "controlGdtAdShowDialogCount", defValue = "0")
    private const val CONTROL_GDT_AD_SHOW_DIALOG_COUNT = "control_gdt_ad_show_dialog_count"
    val controlGdtAdShowDialogCount: Int get() = getValue(CONTROL_GDT_AD_SHOW_DIALOG_COUNT, 0)

    @DevPandoraToggle(name = "controlGdtAdShowDialogTime", defValue = "0")
    private const val CONTROL_GDT_AD_SHOW_DIALOG_TIME = "control_gdt_ad_show_dialog_time"
    val controlGdtAdShowDialogTime: Long get() = getValue(CONTROL_GDT_AD_SHOW_DIALOG_TIME, 0L)

    @DevPandoraToggle(name = "controlHotAppOpenAd", defValue = "false")
    private const val CONTROL_HOT_APP_OPEN_AD = "control_hot_app_open_ad"
    val controlHotAppOpenAd: Boolean get() = getValue(CONTROL_HOT_APP_OPEN_AD, false)

    @DevPandoraToggle(name = "controlHotAppOpenAdHomeTimes", defValue = "0")
    private const val CONTROL_HOT_APP_OPEN_AD_HOME_TIMES = "control_hot_app_open_ad_home_times"
    val controlHotAppOpenAdHomeTimes: Int get() = getValue(CONTROL_HOT_APP_OPEN_AD_HOME_TIMES, 0)

    @DevPandoraToggle(name = "controlHotAppOpenAdInterval", defValue = "0")
    private const val CONTROL_HOT_APP_OPEN_AD_INTERVAL = "control_hot_app_open_ad_interval"
    val controlHotAppOpenAdInterval: Int get() = getValue(CONTROL_HOT_APP_OPEN_AD_INTERVAL, 0)

    @DevPandoraToggle(name = "controlHotAppOpenAdTimes", defValue = "0")
    private const val CONTROL_HOT_APP_OPEN_AD_TIMES = "control_hot_app_open_ad_times"
    val controlHotAppOpenAdTimes: Int get() = getValue(CONTROL_HOT_APP_OPEN_AD_TIMES, 0)

    @DevPandoraToggle(name = "controlRecommendLibra", defValue = "")
    private const val CONTROL_RECOMMEND_LIBRA = "control_recommend_libra"
    val controlRecommendLibra: String get() = getValue(CONTROL_RECOMMEND_LIBRA, "")

    @DevPandoraToggle(name = "controlSelfAd", defValue = "false")
    private const val CONTROL_SELF_AD = "control_self_ad"
    val controlSelfAd: Boolean get() = getValue(CONTROL_SELF_AD, false)

    @DevPandoraToggle(name = "controlSubscribePage", defValue = "")
    private const val CONTROL_SUBSCRIBE_PAGE = "control_subscribe_page"
    val controlSubscribePage: String get() = getValue(CONTROL_SUBSCRIBE_PAGE, "")

    @DevPandoraToggle(name = "controlTpuristNoPay", defValue = "0")
    private const val CONTROL_TPURIST_NO_PAY = "control_tpurist_no_pay"
    val controlTpuristNoPay: Int get() = getValue(CONTROL_TPURIST_NO_PAY, 0)

    @DevPandoraToggle(name = "controlVipVideoContent", defValue = "")
    private const val CONTROL_VIP_VIDEO_CONTENT = "control_vip_video_content"
    val controlVipVideoContent: String get() = getValue(CONTROL_VIP_VIDEO_CONTENT, "")

    @DevPandoraToggle(name = "controlVipVideoNumber", defValue = "0")
    private const val CONTROL_VIP_VIDEO_NUMBER = "control_vip_video_number"
    val controlVipVideoNumber: Int get() = getValue(CONTROL_VIP_VIDEO_NUMBER, 0)

    @DevPandoraToggle(name = "downloadStrategySigSizeAndThreadCount", defValue = "")
    private const val CONTROL_DOWNLOAD_STRATEGY_SIG_SIZE_AND_THREAD_COUNT = "control_download_strategy_sig_size_and_thread_count"
    val downloadStrategySigSizeAndThreadCount: String get() = getValue(CONTROL_DOWNLOAD_STRATEGY_SIG_SIZE_AND_THREAD_COUNT, "")

    @DevPandoraToggle(name = "enableCreatorCenterEntranceHome", defValue = "false")
    private const val CONTROL_ENABLE_CREATOR_CENTER_ENTRANCE_HOME = "control_enable_creator_center_entrance_home"
    val enableCreatorCenterEntranceHome: Boolean get() = getValue(CONTROL_ENABLE_CREATOR_CENTER_ENTRANCE_HOME, false)

    @DevPandoraToggle(name = "enableCreatorCenterPublish", defValue = "false")
    private const val CONTROL_ENABLE_CREATOR_CENTER_PUBLISH = "control_enable_creator_center_publish"
    val enableCreatorCenterPublish: Boolean get() = getValue(CONTROL_ENABLE_CREATOR_CENTER_PUBLISH, false)

    @DevPandoraToggle(name = "feedAdBiddingInterval", defValue = "0")
    private const val CONTROL_FEED_AD_BIDDING_INTERVAL = "control_feed_ad_bidding_interval"
    val feedAdBiddingInterval: Int get() = getValue(CONTROL_FEED_AD_BIDDING_INTERVAL, 0)

    @DevPandoraToggle(name = "fetchPGCList", defValue = "false")
    private const val CONTROL_FETCH_PGC_LIST = "control_fetch_pgc_list"
    val fetchPGCList: Boolean get() = getValue(CONTROL_FETCH_PGC_LIST, false)

    @DevPandoraToggle(name = "fetchUGCList", defValue = "false")
    private const val CONTROL_FETCH_UGC_LIST = "control_fetch_ugc_list"
    val fetchUGCList: Boolean get() = getValue(CONTROL_FETCH_UGC_LIST, false)

    @DevPandoraToggle(name = "fileManageSizeInitType", defValue = "0")
    private const val CONTROL_FILE_MANAGE_SIZE_INIT_TYPE = "control_file_manage_size_init_type"
    val fileManageSizeInitType: Int get() = getValue(CONTROL_FILE_MANAGE_SIZE_INIT_TYPE, 0)

    @DevPandoraToggle(name = "friendBottomTabToggle", defValue = "false")
    private const val CONTROL_FRIEND_BOTTOM_TAB_TOGGLE = "control_friend_bottom_tab_toggle"
    val friendBottomTabToggle: Boolean get() = getValue(CONTROL_FRIEND_BOTTOM_TAB_TOGGLE, false)

    @DevPandoraToggle(name = "friendImToggle", defValue = "false")
    private const val CONTROL_FRIEND_IM_TOGGLE = "control_friend_im_toggle"
    val friendImToggle: Boolean get() = getValue(CONTROL_FRIEND_IM_TOGGLE, false)

    @DevPandoraToggle(name = "gameAppraisePop24h", defValue = "0")
    private const val CONTROL_GAME_APPRAISE_POP24H = "control_game_appraise_pop24h"
    val gameAppraisePop24h: Int get() = getValue(CONTROL_GAME_APPRAISE_POP24H, 0)

    @DevPandoraToggle(name = "gameAppraisePopGameCount", defValue = "0")
    private const val CONTROL_GAME_APPRAISE_POP_GAME_COUNT = "control_game_appraise_pop_game_count"
    val gameAppraisePopGameCount: Int get() = getValue(CONTROL_GAME_APPRAISE_POP_GAME_COUNT, 0)

    @DevPandoraToggle(name = "gameDetailBriefScroll", defValue = "false")
    private const val CONTROL_GAME_DETAIL_BRIEF_SCROLL = "control_game_detail_brief_scroll"
    val gameDetailBriefScroll: Boolean get() = getValue(CONTROL_GAME_DETAIL_BRIEF_SCROLL, false)

    @DevPandoraToggle(name = "gameItemExchange", defValue = "0")
    private const val CONTROL_GAME_ITEM_EXCHANGE = "control_game_item_exchange"
    val gameItemExchange: Int get() = getValue(CONTROL_GAME_ITEM_EXCHANGE, 0)

    @DevPandoraToggle(name = "gameLaunchAdCount", defValue = "0")
    private const val CONTROL_GAME_LAUNCH_AD_COUNT = "control_game_launch_ad_count"
    val gameLaunchAdCount: Int get() = getValue(CONTROL_GAME_LAUNCH_AD_COUNT, 0)

    @DevPandoraToggle(name = "gameLaunchIsShowAd", defValue = "false")
    private const val CONTROL_GAME_LAUNCH_IS_SHOW_AD = "control_game_launch_is_show_ad"
    val gameLaunchIsShowAd: Boolean get() = getValue(CONTROL_GAME_LAUNCH_IS_SHOW_AD, false)

    @DevPandoraToggle(name = "gameSplashTimeSpace", defValue = "0")
    private const val CONTROL_GAME_SPLASH_TIME_SPACE = "control_game_splash_time_space"
    val gameSplashTimeSpace: Int get() = getValue(CONTROL_GAME_SPLASH_TIME_SPACE, 0)

    @DevPandoraToggle(name = "gameTokenExpiredTime", defValue = "0")
    private const val CONTROL_GAME_TOKEN_EXPIRED_TIME = "control_game_token_expired_time"
    val gameTokenExpiredTime: Int get() = getValue(CONTROL_GAME_TOKEN_EXPIRED_TIME, 0)

    @DevPandoraToggle(name = "garvoBexOpen", defValue = "false")
    private const val CONTROL_GARVO_BEX_OPEN = "control_garvo_bex_open"
    val garvoBexOpen: Boolean get() = getValue(CONTROL_GARVO_BEX_OPEN, false)

    @DevPandoraToggle(name = "greyStyleType", defValue = "0")
    private const val CONTROL_GREY_STYLE_TYPE = "control_grey_style_type"
    val greyStyleType: Int get() = getValue(CONTROL_GREY_STYLE_TYPE, 0)

    @DevPandoraToggle(name = "hasHomePagePublishList", defValue = "false")
    private const val CONTROL_HOME_PAGE_PUBLISH_LIST = "control_home_page_publish_list"
    val hasHomePagePublishList: Boolean get() = getValue(CONTROL_HOME_PAGE_PUBLISH_LIST, false)

    @DevPandoraToggle(name = "hide233", defValue = "false")
    private const val CONTROL_HIDE233 = "control_hide233"
    val hide233: Boolean get() = getValue(CONTROL_HIDE233, false)

    @DevPandoraToggle(name = "homeCommunityTabVisible", defValue = "false")
    private const val CONTROL_HOME_COMMUNITY_TAB_VISIBLE = "control_home_community_tab_visible"
    val homeCommunityTabVisible: Boolean get() = getValue(CONTROL_HOME_COMMUNITY_TAB_VISIBLE, false)

    @DevPandoraToggle(name = "homeCreateIsland", defValue = "0")
    private const val CONTROL_HOME_CREATE_ISLAND = "control_home_create_island"
    val homeCreateIsland: Int get() = getValue(CONTROL_HOME_CREATE_ISLAND, 0)

    @DevPandoraToggle(name = "homeDownloadStatus", defValue = "0")
    private const val CONTROL_HOME_DOWNLOAD_STATUS = "control_home_download_status"
    val homeDownloadStatus: Int get() = getValue(CONTROL_HOME_DOWNLOAD_STATUS, 0)

    @DevPandoraToggle(name = "homeTabLabel", defValue = "false")
    private const val CONTROL_HOME_TAB_LABEL = "control_home_tab_label"
    val homeTabLabel: Boolean get() = getValue(CONTROL_HOME_TAB_LABEL, false)

    @DevPandoraToggle(name = "isActivityEntrance", defValue = "false")
    private const val CONTROL_ACTIVITY_ENTRANCE = "control_activity_entrance"
    val isActivityEntrance: Boolean get() = getValue(CONTROL_ACTIVITY_ENTRANCE, false)

    @DevPandoraToggle(name = "isActivityRecommendShow", defValue = "false")
    private const val CONTROL_ACTIVITY_RECOMMEND_SHOW = "control_activity_recommend_show"
    val isActivityRecommendShow: Boolean get() = getValue(CONTROL_ACTIVITY_RECOMMEND_SHOW, false)

    @DevPandoraToggle(name = "isAdRemoveStatus", defValue = "false")
    private const val CONTROL_AD_REMOVE_STATUS = "control_ad_remove_status"
    val isAdRemoveStatus: Boolean get() = getValue(CONTROL_AD_REMOVE_STATUS, false)

    @DevPandoraToggle(name = "adRemoveToggle", defValue = "0")
    private const val CONTROL_AD_REMOVE_TOGGLE = "control_ad_remove_toggle"
    val adRemoveToggle: Int get() = getValue(CONTROL_AD_REMOVE_TOGGLE, 0)

    @DevPandoraToggle(name = "isAloneGameWithoutDeletingArchives", defValue = "false")
    private const val CONTROL_ALONE_GAME_WITHOUT_DELETING_ARCHIVES = "control_alone_game_without_deleting_archives"
    val isAloneGameWithoutDeletingArchives: Boolean get() = getValue(CONTROL_ALONE_GAME_WITHOUT_DELETING_ARCHIVES, false)

    @DevPandoraToggle(name = "isAssist64Open", defValue = "false")
    private const val CONTROL_ASSIST64_OPEN = "control_assist64_open"
    val isAssist64Open: Boolean get() = getValue(CONTROL_ASSIST64_OPEN, false)

    @DevPandoraToggle(name = "isAutoBackups", defValue = "false")
    private const val CONTROL_AUTO_BACKUPS = "control_auto_backups"
    val isAutoBackups: Boolean get() = getValue(CONTROL_AUTO_BACKUPS, false)

    @DevPandoraToggle(name = "isBoutique", defValue = "false")
    private const val CONTROL_BOUTIQUE = "control_boutique"
    val isBoutique: Boolean get() = getValue(CONTROL_BOUTIQUE, false)

    @DevPandoraToggle(name = "isBoutiqueClient", defValue = "false")
    private const val CONTROL_BOUTIQUE_CLIENT = "control_boutique_client"
    val isBoutiqueClient: Boolean get() = getValue(CONTROL_BOUTIQUE_CLIENT, false)

    @DevPandoraToggle(name = "isBoutiqueClientNow", defValue = "false")
    private const val CONTROL_BOUTIQUE_CLIENT_NOW = "control_boutique_client_now"
    val isBoutiqueClientNow: Boolean get() = getValue(CONTROL_BOUTIQUE_CLIENT_NOW, false)

    @DevPandoraToggle(name = "isBoutiqueDialogShow", defValue = "false")
    private const val CONTROL_BOUTIQUE_DIALOG_SHOW = "control_boutique_dialog_show"
    val isBoutiqueDialogShow: Boolean get() = getValue(CONTROL_BOUTIQUE_DIALOG_SHOW, false)

    @DevPandoraToggle(name = "isBoutiqueRecommendNow", defValue = "false")
    private const val CONTROL_BOUTIQUE_RECOMMEND_NOW = "control_boutique_recommend_now"
    val isBoutiqueRecommendNow: Boolean get() = getValue(CONTROL_BOUTIQUE_RECOMMEND_NOW, false)

    @DevPandoraToggle(name = "isChoicePageLabelOpen", defValue = "false")
    private const val CONTROL_CHOICE_PAGE_LABEL_OPEN = "control_choice_page_label_open"
    val isChoicePageLabelOpen: Boolean get() = getValue(CONTROL_CHOICE_PAGE_LABEL_OPEN, false)

    @DevPandoraToggle(name = "isCompleteAccount", defValue = "false")
    private const val CONTROL_COMPLETE_ACCOUNT = "control_complete_account"
    val isCompleteAccount: Boolean get() = getValue(CONTROL_COMPLETE_ACCOUNT, false)

    @DevPandoraToggle(name = "isControlOrnament", defValue = "false")
    private const val CONTROL_ORNAMENT = "control_ornament"
    val isControlOrnament: Boolean get() = getValue(CONTROL_ORNAMENT, false)

    @DevPandoraToggle(name = "isFloatBallPrireNixOpen", defValue = "false")
    private const val CONTROL_FLOAT_BALL_PRIRE_NIX_OPEN = "control_float_ball_prire_nix_open"
    val isFloatBallPrireNixOpen: Boolean get() = getValue(CONTROL_FLOAT_BALL_PRIRE_NIX_OPEN, false)

    @DevPandoraToggle(name = "isGameDetailAutoPlayVideo", defValue = "false")
    private const val CONTROL_GAME_DETAIL_AUTO_PLAY_VIDEO = "control_game_detail_auto_play_video"
    val isGameDetailAutoPlayVideo: Boolean get() = getValue(CONTROL_GAME_DETAIL_AUTO_PLAY_VIDEO, false)

    @DevPandoraToggle(name = "isGameDetailShowCircle", defValue = "false")
    private const val CONTROL_GAME_DETAIL_SHOW_CIRCLE = "control_game_detail_show_circle"
    val isGameDetailShowCircle: Boolean get() = getValue(CONTROL_GAME_DETAIL_SHOW_CIRCLE, false)

    @DevPandoraToggle(name = "isGameDetailShowPanel", defValue = "false")
    private const val CONTROL_GAME_DETAIL_SHOW_PANEL = "control_game_detail_show_panel"
    val isGameDetailShowPanel: Boolean get() = getValue(CONTROL_GAME_DETAIL_SHOW_PANEL, false)

    @DevPandoraToggle(name = "isGameDetailShowRecommend", defValue = "false")
    private const val CONTROL_GAME_DETAIL_SHOW_RECOMMEND = "control_game_detail_show_recommend"
    val isGameDetailShowRecommend: Boolean get() = getValue(CONTROL_GAME_DETAIL_SHOW_RECOMMEND, false)

    @DevPandoraToggle(name = "isGarteViaGuideShow", defValue = "0")
    private const val CONTROL_GARTE_VIA_GUIDE_SHOW = "control_garte_via_guide_show"
    val isGarteViaGuideShow: Int get() = getValue(CONTROL_GARTE_VIA_GUIDE_SHOW, 0)

    @DevPandoraToggle(name = "isHealGameOpen", defValue = "false")
    private const val CONTROL_HEAL_GAME_OPEN = "control_heal_game_open"
    val isHealGameOpen: Boolean get() = getValue(CONTROL_HEAL_GAME_OPEN, false)

    @DevPandoraToggle(name = "isHomePageFloatingShow", defValue = "false")
    private const val CONTROL_HOME_PAGE_FLOATING_SHOW = "control_home_page_floating_show"
    val isHomePageFloatingShow: Boolean get() = getValue(CONTROL_HOME_PAGE_FLOATING_SHOW, false)

    @DevPandoraToggle(name = "isInAndOutToggle", defValue = "false")
    private const val CONTROL_IN_AND_OUT_TOGGLE = "control_in_and_out_toggle"
    val isInAndOutToggle: Boolean get() = getValue(CONTROL_IN_AND_OUT_TOGGLE, false)

    @DevPandoraToggle(name = "isInvoiceFunctionOpen", defValue = "false")
    private const val CONTROL_INVOICE_FUNCTION_OPEN = "control_invoice_function_open"
    val isInvoiceFunctionOpen: Boolean get() = getValue(CONTROL_INVOICE_FUNCTION_OPEN, false)

    @DevPandoraToggle(name = "isKillTsProcess", defValue = "false")
    private const val CONTROL_KILL_TS_PROCESS = "control_kill_ts_process"
    val isKillTsProcess: Boolean get() = getValue(CONTROL_KILL_TS_PROCESS, false)

    @DevPandoraToggle(name = "isLargeMemberOpen", defValue = "false")
    private const val CONTROL_LARGE_MEMBER_OPEN = "control_large_member_open"
    val isLargeMemberOpen: Boolean get() = getValue(CONTROL_LARGE_MEMBER_OPEN, false)

    @DevPandoraToggle(name = "isLaunchTsBlock", defValue = "false")
    private const val CONTROL_LAUNCH_TS_BLOCK = "control_launch_ts_block"
    val isLaunchTsBlock: Boolean get() = getValue(CONTROL_LAUNCH_TS_BLOCK, false)

    @DevPandoraToggle(name = "isMgsFollowRoom", defValue = "false")
    private const val CONTROL_MGS_FOLLOW_ROOM = "control_mgs_follow_room"
    val isMgsFollowRoom: Boolean get() = getValue(CONTROL_MGS_FOLLOW_ROOM, false)

    @DevPandoraToggle(name = "isMgsFriendChat", defValue = "false")
    private const val CONTROL_MGS_FRIEND_CHAT = "control_mgs_friend_chat"
    val isMgsFriendChat: Boolean get() = getValue(CONTROL_MGS_FRIEND_CHAT, false)

    @DevPandoraToggle(name = "isMgsFriendJoin", defValue = "false")
    private const val CONTROL_MGS_FRIEND_JOIN = "control_mgs_friend_join"
    val isMgsFriendJoin: Boolean get() = getValue(CONTROL_MGS_FRIEND_JOIN, false)

    @DevPandoraToggle(name = "isMobileIntegralOpen", defValue = "false")
    private const val CONTROL_MOBILE_INTEGRAL_OPEN = "control_mobile_integral_open"
    val isMobileIntegralOpen: Boolean get() = getValue(CONTROL_MOBILE_INTEGRAL_OPEN, false)

    @DevPandoraToggle(name = "isOpenAlipayRealnameLock", defValue = "false")
    private const val CONTROL_OPEN_ALIPAY_REALNAME_LOCK = "control_open_alipay_realname_lock"
    val isOpenAlipayRealnameLock: Boolean get() = getValue(CONTROL_OPEN_ALIPAY_REALNAME_LOCK, false)

    @DevPandoraToggle(name = "isOpenAppUpdateByPatch", defValue = "false")
    private const val CONTROL_OPEN_APP_UPDATE_BY_PATCH = "control_open_app_update_by_patch"
    val isOpenAppUpdateByPatch: Boolean get() = getValue(CONTROL_OPEN_APP_UPDATE_BY_PATCH, false)

    @DevPandoraToggle(name = "isOpenAutoCleanFile", defValue = "false")
    private const val CONTROL_OPEN_AUTO_CLEAN_FILE = "control_open_auto_clean_file"
    val isOpenAutoCleanFile: Boolean get() = getValue(CONTROL_OPEN_AUTO_CLEAN_FILE, false)

    @DevPandoraToggle(name = "isOpenControlVipVideo", defValue = "false")
    private const val CONTROL_OPEN_CONTROL_VIP_VIDEO = "control_open_control_vip_video"
    val isOpenControlVipVideo: Boolean get() = getValue(CONTROL_OPEN_CONTROL_VIP_VIDEO, false)

    @DevPandoraToggle(name = "isOpenCoupon", defValue = "0")
    private const val CONTROL_OPEN_COUPON = "control_open_coupon"
    val isOpenCoupon: Int get() = getValue(CONTROL_OPEN_COUPON, 0)

    @DevPandoraToggle(name = "isOpenCouponReceiveToggle", defValue = "false")
    private const val CONTROL_OPEN_COUPON_RECEIVE_TOGGLE = "control_open_coupon_receive_toggle"
    val isOpenCouponReceiveToggle: Boolean get() = getValue(CONTROL_OPEN_COUPON_RECEIVE_TOGGLE, false)

    @DevPandoraToggle(name = "isOpenDownloadDialog", defValue = "false")
    private const val CONTROL_OPEN_DOWNLOAD_DIALOG = "control_open_download_dialog"
    val isOpenDownloadDialog: Boolean get() = getValue(CONTROL_OPEN_DOWNLOAD_DIALOG, false)

    @DevPandoraToggle(name = "isOpenDownloadUpdate", defValue = "false")
    private const val CONTROL_OPEN_DOWNLOAD_UPDATE = "control_open_download_update"
    val isOpenDownloadUpdate: Boolean get() = getValue(CONTROL_OPEN_DOWNLOAD_UPDATE, false)

    @DevPandoraToggle(name = "isOpenEditorBuildV2", defValue = "false")
    private const val CONTROL_OPEN_EDITOR_BUILD_V2 = "control_open_editor_build_v2"
    val isOpenEditorBuildV2: Boolean get() = getValue(CONTROL_OPEN_EDITOR_BUILD_V2, false)

    @DevPandoraToggle(name = "isOpenFeedAdMultiBidding", defValue = "false")
    private const val CONTROL_OPEN_FEED_AD_MULTI_BIDDING = "control_open_feed_ad_multi_bidding"
    val isOpenFeedAdMultiBidding: Boolean get() = getValue(CONTROL_OPEN_FEED_AD_MULTI_BIDDING, false)

    @DevPandoraToggle(name = "isOpenGameAppraise", defValue = "false")
    private const val CONTROL_OPEN_GAME_APPRAISE = "control_open_game_appraise"
    val isOpenGameAppraise: Boolean get() = getValue(CONTROL_OPEN_GAME_APPRAISE, false)

    @DevPandoraToggle(name = "isOpenGameDetailFeedbackEnter", defValue = "false")
    private const val CONTROL_OPEN_GAME_DETAIL_FEEDBACK_ENTER = "control_open_game_detail_feedback_enter"
    val isOpenGameDetailFeedbackEnter: Boolean get() = getValue(CONTROL_OPEN_GAME_DETAIL_FEEDBACK_ENTER, false)

    @DevPandoraToggle(name = "isOpenGameDetailPrinoRa", defValue = "false")
    private const val CONTROL_OPEN_GAME_DETAIL_PRINO_RA = "control_open_game_detail_prino_ra"
    val isOpenGameDetailPrinoRa: Boolean get() = getValue(CONTROL_OPEN_GAME_DETAIL_PRINO_RA, false)

    @DevPandoraToggle(name = "isOpenGameDetailShare", defValue = "false")
    private const val CONTROL_OPEN_GAME_DETAIL_SHARE = "control_open_game_detail_share"
    val isOpenGameDetailShare: Boolean get() = getValue(CONTROL_OPEN_GAME_DETAIL_SHARE, false)

    @DevPandoraToggle(name = "isOpenGameExitClearStack", defValue = "false")
    private const val CONTROL_OPEN_GAME_EXIT_CLEAR_STACK = "control_open_game_exit_clear_stack"
    val isOpenGameExitClearStack: Boolean get() = getValue(CONTROL_OPEN_GAME_EXIT_CLEAR_STACK, false)

    @DevPandoraToggle(name = "isOpenGameWelfare", defValue = "false")
    private const val CONTROL_OPEN_GAME_WELFARE = "control_open_game_welfare"
    val isOpenGameWelfare: Boolean get() = getValue(CONTROL_OPEN_GAME_WELFARE, false)

    @DevPandoraToggle(name = "isOpenGiveLeCoin", defValue = "false")
    private const val CONTROL_OPEN_GIVE_LE_COIN = "control_open_give_le_coin"
    val isOpenGiveLeCoin: Boolean get() = getValue(CONTROL_OPEN_GIVE_LE_COIN, false)

    @DevPandoraToggle(name = "isOpenHelpPay", defValue = "false")
    private const val CONTROL_OPEN_HELP_PAY = "control_open_help_pay"
    val isOpenHelpPay: Boolean get() = getValue(CONTROL_OPEN_HELP_PAY, false)

    @DevPandoraToggle(name = "isOpenHomeTabConfig", defValue = "false")
    private const val CONTROL_OPEN_HOME_TAB_CONFIG = "control_open_home_tab_config"
    val isOpenHomeTabConfig: Boolean get() = getValue(CONTROL_OPEN_HOME_TAB_CONFIG, false)

    @DevPandoraToggle(name = "isOpenMGSCardOptimize", defValue = "false")
    private const val CONTROL_OPEN_MGS_CARD_OPTIMIZE = "control_open_mgs_card_optimize"
    val isOpenMGSCardOptimize: Boolean get() = getValue(CONTROL_OPEN_MGS_CARD_OPTIMIZE, false)

    @DevPandoraToggle(name = "isOpenMGSReport", defValue = "false")
    private const val CONTROL_OPEN_MGS_REPORT = "control_open_mgs_report"
    val isOpenMGSReport: Boolean get() = getValue(CONTROL_OPEN_MGS_REPORT, false)

    @DevPandoraToggle(name = "isOpenOutsideDownloadFloating", defValue = "false")
    private const val CONTROL_OPEN_OUTSIDE_DOWNLOAD_FLOATING = "control_open_outside_download_floating"
    val isOpenOutsideDownloadFloating: Boolean get() = getValue(CONTROL_OPEN_OUTSIDE_DOWNLOAD_FLOATING, false)

    @DevPandoraToggle(name = "isOpenPreloadEditorGame", defValue = "false")
    private const val CONTROL_OPEN_PRELOAD_EDITOR_GAME = "control_open_preload_editor_game"
    val isOpenPreloadEditorGame: Boolean get() = getValue(CONTROL_OPEN_PRELOAD_EDITOR_GAME, false)

    @DevPandoraToggle(name = "isOpenPrireNix", defValue = "false")
    private const val CONTROL_OPEN_PRIRE_NIX = "control_open_prire_nix"
    val isOpenPrireNix: Boolean get() = getValue(CONTROL_OPEN_PRIRE_NIX, false)

    @DevPandoraToggle(name = "isOpenReadLeCode", defValue = "false")
    private const val CONTROL_OPEN_READ_LE_CODE = "control_open_read_le_code"
    val isOpenReadLeCode: Boolean get() = getValue(CONTROL_OPEN_READ_LE_CODE, false)

    @DevPandoraToggle(name = "isOpenRecommendRealtimeEventCollection", defValue = "false")
    private const val CONTROL_OPEN_RECOMMEND_REALTIME_EVENT_COLLECTION = "control_open_recommend_realtime_event_collection"
    val isOpenRecommendRealtimeEventCollection: Boolean get() = getValue(CONTROL_OPEN_RECOMMEND_REALTIME_EVENT_COLLECTION, false)

    @DevPandoraToggle(name = "isOpenStrangerPrivateChat", defValue = "false")
    private const val CONTROL_OPEN_STRANGER_PRIVATE_CHAT = "control_open_stranger_private_chat"
    val isOpenStrangerPrivateChat: Boolean get() = getValue(CONTROL_OPEN_STRANGER_PRIVATE_CHAT, false)

    @DevPandoraToggle(name = "isOpenSubscribeDetail", defValue = "false")
    private const val CONTROL_OPEN_SUBSCRIBE_DETAIL = "control_open_subscribe_detail"
    val isOpenSubscribeDetail: Boolean get() = getValue(CONTROL_OPEN_SUBSCRIBE_DETAIL, false)

    @DevPandoraToggle(name = "isOpenTsPrivateRoomToggle", defValue = "false")
    private const val CONTROL_OPEN_TS_PRIVATE_ROOM_TOGGLE = "control_open_ts_private_room_toggle"
    val isOpenTsPrivateRoomToggle: Boolean get() = getValue(CONTROL_OPEN_TS_PRIVATE_ROOM_TOGGLE, false)

    @DevPandoraToggle(name = "isOpenTSRecommendList", defValue = "false")
    private const val CONTROL_OPEN_TS_RECOMMEND_LIST = "control_open_ts_recommend_list"
    val isOpenTSRecommendList: Boolean get() = getValue(CONTROL_OPEN_TS_RECOMMEND_LIST, false)

    @DevPandoraToggle(name = "isOpenTsUgcCollection", defValue = "false")
    private const val CONTROL_OPEN_TS_UGC_COLLECTION = "control_open_ts_ugc_collection"
    val isOpenTsUgcCollection: Boolean get() = getValue(CONTROL_OPEN_TS_UGC_COLLECTION, false)

    @DevPandoraToggle(name = "isOpenUgcDetail", defValue = "false")
    private const val CONTROL_OPEN_UGC_DETAIL = "control_open_ugc_detail"
    val isOpenUgcDetail: Boolean get() = getValue(CONTROL_OPEN_UGC_DETAIL, false)

    @DevPandoraToggle(name = "isOpenUgcDetailV2", defValue = "false")
    private const val CONTROL_OPEN_UGC_DETAIL_V2 = "control_open_ugc_detail_v2"
    val isOpenUgcDetailV2: Boolean get() = getValue(CONTROL_OPEN_UGC_DETAIL_V2, false)

    @DevPandoraToggle(name = "isOpenUGCMgsCard", defValue = "false")
    private const val CONTROL_OPEN_UGC_MGS_CARD = "control_open_ugc_mgs_card"
    val isOpenUGCMgsCard: Boolean get() = getValue(CONTROL_OPEN_UGC_MGS_CARD, false)

    @DevPandoraToggle(name = "isOpenWifiAutoDownloadGame", defValue = "false")
    private const val CONTROL_OPEN_WIFI_AUTO_DOWNLOAD_GAME = "control_open_wifi_auto_download_game"
    val isOpenWifiAutoDownloadGame: Boolean get() = getValue(CONTROL_OPEN_WIFI_AUTO_DOWNLOAD_GAME, false)

    @DevPandoraToggle(name = "isPaymentRemind", defValue = "false")
    private const val CONTROL_PAYMENT_REMIND = "control_payment_remind"
    val isPaymentRemind: Boolean get() = getValue(CONTROL_PAYMENT_REMIND, false)

    @DevPandoraToggle(name = "isPrireNixCanDownloadGame", defValue = "false")
    private const val CONTROL_PRIRE_NIX_CAN_DOWNLOAD_GAME = "control_prire_nix_can_download_game"
    val isPrireNixCanDownloadGame: Boolean get() = getValue(CONTROL_PRIRE_NIX_CAN_DOWNLOAD_GAME, false)

    @DevPandoraToggle(name = "isRealNameFlexibleDialogNoClose", defValue = "false")
    private const val CONTROL_REAL_NAME_FLEXIBLE_DIALOG_NO_CLOSE = "control_real_name_flexible_dialog_no_close"
    val isRealNameFlexibleDialogNoClose: Boolean get() = getValue(CONTROL_REAL_NAME_FLEXIBLE_DIALOG_NO_CLOSE, false)

    @DevPandoraToggle(name = "isRealNameNotRewardMember", defValue = "false")
    private const val CONTROL_REAL_NAME_NOT_REWARD_MEMBER = "control_real_name_not_reward_member"
    val isRealNameNotRewardMember: Boolean get() = getValue(CONTROL_REAL_NAME_NOT_REWARD_MEMBER, false)

    @DevPandoraToggle(name = "isRecommendCouponOpen", defValue = "false")
    private const val CONTROL_RECOMMEND_COUPON_OPEN = "control_recommend_coupon_open"
    val isRecommendCouponOpen: Boolean get() = getValue(CONTROL_RECOMMEND_COUPON_OPEN, false)

    @DevPandoraToggle(name = "isRepairedClose", defValue = "false")
    private const val CONTROL_REPAIRED_CLOSE = "control_repaired_close"
    val isRepairedClose: Boolean get() = getValue(CONTROL_REPAIRED_CLOSE, false)

    @DevPandoraToggle(name = "isShieldPartialPagesHotOpenAd", defValue = "false")
    private const val CONTROL_SHIELD_PARTIAL_PAGES_HOT_OPEN_AD = "control_shield_partial_pages_hot_open_ad"
    val isShieldPartialPagesHotOpenAd: Boolean get() = getValue(CONTROL_SHIELD_PARTIAL_PAGES_HOT_OPEN_AD, false)

    @DevPandoraToggle(name = "isShowAppShareLeCoin", defValue = "false")
    private const val CONTROL_SHOW_APP_SHARE_LE_COIN = "control_show_app_share_le_coin"
    val isShowAppShareLeCoin: Boolean get() = getValue(CONTROL_SHOW_APP_SHARE_LE_COIN, false)

    @DevPandoraToggle(name = "isShowBuildEntrance", defValue = "false")
    private const val CONTROL_SHOW_BUILD_ENTRANCE = "control_show_build_entrance"
    val isShowBuildEntrance: Boolean get() = getValue(CONTROL_SHOW_BUILD_ENTRANCE, false)

    @DevPandoraToggle(name = "isShowDialogByDownloadFileNotEnoughSpace", defValue = "false")
    private const val CONTROL_SHOW_DIALOG_BY_DOWNLOAD_FILE_NOT_ENOUGH_SPACE = "control_show_dialog_by_download_file_not_enough_space"
    val isShowDialogByDownloadFileNotEnoughSpace: Boolean get() = getValue(CONTROL_SHOW_DIALOG_BY_DOWNLOAD_FILE_NOT_ENOUGH_SPACE, false)

    @DevPandoraToggle(name = "isShowGameDetailDownloadProgressAnimation", defValue = "false")
    private const val CONTROL_SHOW_GAME_DETAIL_DOWNLOAD_PROGRESS_ANIMATION = "control_show_game_detail_download_progress_animation"
    val isShowGameDetailDownloadProgressAnimation: Boolean get() = getValue(CONTROL_SHOW_GAME_DETAIL_DOWNLOAD_PROGRESS_ANIMATION, false)

    @DevPandoraToggle(name = "isShowHomeDownload", defValue = "false")
    private const val CONTROL_SHOW_HOME_DOWNLOAD = "control_show_home_download"
    val isShowHomeDownload: Boolean get() = getValue(CONTROL_SHOW_HOME_DOWNLOAD, false)

    @DevPandoraToggle(name = "isShowMineCommunityFollow", defValue = "false")
    private const val CONTROL_SHOW_MINE_COMMUNITY_FOLLOW = "control_show_mine_community_follow"
    val isShowMineCommunityFollow: Boolean get() = getValue(CONTROL_SHOW_MINE_COMMUNITY_FOLLOW, false)

    @DevPandoraToggle(name = "isSupperGameGiveCoupon", defValue = "false")
    private const val CONTROL_SUPPER_GAME_GIVE_COUPON = "control_supper_game_give_coupon"
    val isSupperGameGiveCoupon: Boolean get() = getValue(CONTROL_SUPPER_GAME_GIVE_COUPON, false)

    @DevPandoraToggle(name = "isTotalLegal", defValue = "false")
    private const val CONTROL_TOTAL_LEGAL = "control_total_legal"
    val isTotalLegal: Boolean get() = getValue(CONTROL_TOTAL_LEGAL, false)

    @DevPandoraToggle(name = "isTSLaunchCheckNetwork", defValue = "false")
    private const val CONTROL_TS_LAUNCH_CHECK_NETWORK = "control_ts_launch_check_network"
    val isTSLaunchCheckNetwork: Boolean get() = getValue(CONTROL_TS_LAUNCH_CHECK_NETWORK, false)

    @DevPandoraToggle(name = "isUgcCreatorProtocolOpen", defValue = "false")
    private const val CONTROL_UGC_CREATOR_PROTOCOL_OPEN = "control_ugc_creator_protocol_open"
    val isUgcCreatorProtocolOpen: Boolean get() = getValue(CONTROL_UGC_CREATOR_PROTOCOL_OPEN, false)

    @DevPandoraToggle(name = "isUgcListUseRec", defValue = "false")
    private const val CONTROL_UGC_LIST_USE_REC = "control_ugc_list_use_rec"
    val isUgcListUseRec: Boolean get() = getValue(CONTROL_UGC_LIST_USE_REC, false)

    @DevPandoraToggle(name = "isUseUnifiedGameDetail", defValue = "false")
    private const val CONTROL_USE_UNIFIED_GAME_DETAIL = "control_use_unified_game_detail"
    val isUseUnifiedGameDetail: Boolean get() = getValue(CONTROL_USE_UNIFIED_GAME_DETAIL, false)

    @DevPandoraToggle(name = "joinQqGroup", defValue = "")
    private const val CONTROL_JOIN_QQ_GROUP = "control_join_qq_group"
    val joinQqGroup: String get() = getValue(CONTROL_JOIN_QQ_GROUP, "")

    @DevPandoraToggle(name = "leCoinPayment", defValue = "0")
    private const val CONTROL_LE_COIN_PAYMENT = "control_le_coin_payment"
    val leCoinPayment: Int get() = getValue(CONTROL_LE_COIN_PAYMENT, 0)

    @DevPandoraToggle(name = "loadMoreLimit", defValue = "0")
    private const val CONTROL_LOAD_MORE_LIMIT = "control_load_more_limit"
    val loadMoreLimit: Int get() = getValue(CONTROL_LOAD_MORE_LIMIT, 0)

    @DevPandoraToggle(name = "motivationTaskTotalTime", defValue = "0")
    private const val CONTROL_MOTIVATION_TASK_TOTAL_TIME = "control_motivation_task_total_time"
    val motivationTaskTotalTime: Int get() = getValue(CONTROL_MOTIVATION_TASK_TOTAL_TIME, 0)

    @DevPandoraToggle(name = "newAdGameFsVideoShowIntervalTime", defValue = "0")
    private const val CONTROL_NEW_AD_GAME_FS_VIDEO_SHOW_INTERVAL_TIME = "control_new_ad_game_fs_video_show_interval_time"
    val newAdGameFsVideoShowIntervalTime: Int get() = getValue(CONTROL_NEW_AD_GAME_FS_VIDEO_SHOW_INTERVAL_TIME, 0)

    @DevPandoraToggle(name = "newAdGameFsVideoShowMostTimes", defValue = "0")
    private const val CONTROL_NEW_AD_GAME_FS_VIDEO_SHOW_MOST_TIMES = "control_new_ad_game_fs_video_show_most_times"
    val newAdGameFsVideoShowMostTimes: Int get() = getValue(CONTROL_NEW_AD_GAME_FS_VIDEO_SHOW_MOST_TIMES, 0)

    @DevPandoraToggle(name = "newAdInterModelFsVideoControl", defValue = "false")
    private const val CONTROL_NEW_AD_INTER_MODEL_FS_VIDEO_CONTROL = "control_new_ad_inter_model_fs_video_control"
    val newAdInterModelFsVideoControl: Boolean get() = getValue(CONTROL_NEW_AD_INTER_MODEL_FS_VIDEO_CONTROL, false)

    @DevPandoraToggle(name = "newAdInterModelFsVideoShowIntervalTime", defValue = "0")
    private const val CONTROL_NEW_AD_INTER_MODEL_FS_VIDEO_SHOW_INTERVAL_TIME = "control_new_ad_inter_model_fs_video_show_interval_time"
    val newAdInterModelFsVideoShowIntervalTime: Int get() = getValue(CONTROL_NEW_AD_INTER_MODEL_FS_VIDEO_SHOW_INTERVAL_TIME, 0)

    @DevPandoraToggle(name = "newAdInterModelFsVideoShowMostTimes", defValue = "0")
    private const val CONTROL_NEW_AD_INTER_MODEL_FS_VIDEO_SHOW_MOST_TIMES = "control_new_ad_inter_model_fs_video_show_most_times"
    val newAdInterModelFsVideoShowMostTimes: Int get() = getValue(CONTROL_NEW_AD_INTER_MODEL_FS_VIDEO_SHOW_MOST_TIMES, 0)

    @DevPandoraToggle(name = "newAdInterModelInterstitialControl", defValue = "false")
    private const val CONTROL_NEW_AD_INTER_MODEL_INTERSTITIAL_CONTROL = "control_new_ad_inter_model_interstitial_control"
    val newAdInterModelInterstitialControl: Boolean get() = getValue(CONTROL_NEW_AD_INTER_MODEL_INTERSTITIAL_CONTROL, false)

    @DevPandoraToggle(name = "newAdInterModelInterstitialShowIntervalTime", defValue = "0")
    private const val CONTROL_NEW_AD_INTER_MODEL_INTERSTITIAL_SHOW_INTERVAL_TIME = "control_new_ad_inter_model_interstitial_show_interval_time"
    val newAdInterModelInterstitialShowIntervalTime: Int get() = getValue(CONTROL_NEW_AD_INTER_MODEL_INTERSTITIAL_SHOW_INTERVAL_TIME, 0)

    @DevPandoraToggle(name = "newAdInterModelInterstitialShowMostTimes", defValue = "0")
    private const val CONTROL_NEW_AD_INTER_MODEL_INTERSTITIAL_SHOW_MOST_TIMES = "control_new_ad_inter_model_interstitial_show_most_times"
    val newAdInterModelInterstitialShowMostTimes: Int get() = getValue(CONTROL_NEW_AD_INTER_MODEL_INTERSTITIAL_SHOW_MOST_TIMES, 0)

    @DevPandoraToggle(name = "newAdInterModelRewardedVideoControl", defValue = "false")
    private const val CONTROL_NEW_AD_INTER_MODEL_REWARDED_VIDEO_CONTROL = "control_new_ad_inter_model_rewarded_video_control"
    val newAdInterModelRewardedVideoControl: Boolean get() = getValue(CONTROL_NEW_AD_INTER_MODEL_REWARDED_VIDEO_CONTROL, false)

    @DevPandoraToggle(name = "newAdInterModelRewardedVideoShowIntervalTime", defValue = "0")
    private const val CONTROL_NEW_AD_INTER_MODEL_REWARDED_VIDEO_SHOW_INTERVAL_TIME = "control_new_ad_inter_model_rewarded_video_show_interval_time"
    val newAdInterModelRewardedVideoShowIntervalTime: Int get() = getValue(CONTROL_NEW_AD_INTER_MODEL_REWARDED_VIDEO_SHOW_INTERVAL_TIME, 0)

    @DevPandoraToggle(name = "newAdInterModelRewardedVideoShowMostTimes", defValue = "0")
    private const val CONTROL_NEW_AD_INTER_MODEL_REWARDED_VIDEO_SHOW_MOST_TIMES = "control_new_ad_inter_model_rewarded_video_show_most_times"
    val newAdInterModelRewardedVideoShowMostTimes: Int get() = getValue(CONTROL_NEW_AD_INTER_MODEL_REWARDED_VIDEO_SHOW_MOST_TIMES, 0)

    @DevPandoraToggle(name = "newAdModFsVideoControl", defValue = "false")
    private const val CONTROL_NEW_AD_MOD_FS_VIDEO_CONTROL = "control_new_ad_mod_fs_video_control"
    val newAdModFsVideoControl: Boolean get() = getValue(CONTROL_NEW_AD_MOD_FS_VIDEO_CONTROL, false)

    @DevPandoraToggle(name = "newAdModFsVideoShowIntervalTime", defValue = "0")
    private const val CONTROL_NEW_AD_MOD_FS_VIDEO_SHOW_INTERVAL_TIME = "control_new_ad_mod_fs_video_show_interval_time"
    val newAdModFsVideoShowIntervalTime: Int get() = getValue(CONTROL_NEW_AD_MOD_FS_VIDEO_SHOW_INTERVAL_TIME, 0)

    @DevPandoraToggle(name = "newAdModFsVideoShowMostTimes", defValue = "0")
    private const val CONTROL_NEW_AD_MOD_FS_VIDEO_SHOW_MOST_TIMES = "control_new_ad_mod_fs_video_show_most_times"
    val newAdModFsVideoShowMostTimes: Int get() = getValue(CONTROL_NEW_AD_MOD_FS_VIDEO_SHOW_MOST_TIMES, 0)

    @DevPandoraToggle(name = "newAdModRewardedVideoControl", defValue = "false")
    private const val CONTROL_NEW_AD_MOD_REWARDED_VIDEO_CONTROL = "control_new_ad_mod_rewarded_video_control"
    val newAdModRewardedVideoControl: Boolean get() = getValue(CONTROL_NEW_AD_MOD_REWARDED_VIDEO_CONTROL, false)

    @DevPandoraToggle(name = "newAdModRewardedVideoShowIntervalTime", defValue = "0")
    private const val CONTROL_NEW_AD_MOD_REWARDED_VIDEO_SHOW_INTERVAL_TIME = "control_new_ad_mod_rewarded_video_show_interval_time"
    val newAdModRewardedVideoShowIntervalTime: Int get() = getValue(CONTROL_NEW_AD_MOD_REWARDED_VIDEO_SHOW_INTERVAL_TIME, 0)

    @DevPandoraToggle(name = "newAdModRewardedVideoShowMostTimes", defValue = "0")
    private const val CONTROL_NEW_AD_MOD_REWARDED_VIDEO_SHOW_MOST_TIMES = "control_new_ad_mod_rewarded_video_show_most_times"
    val newAdModRewardedVideoShowMostTimes: Int get() = getValue(CONTROL_NEW_AD_MOD_REWARDED_VIDEO_SHOW_MOST_TIMES, 0)

    @DevPandoraToggle(name = "newAllAdShowIntervalTime", defValue = "0")
    private const val CONTROL_NEW_ALL_AD_SHOW_INTERVAL_TIME = "control_new_all_ad_show_interval_time"
    val newAllAdShowIntervalTime: Int get() = getValue(CONTROL_NEW_ALL_AD_SHOW_INTERVAL_TIME, 0)

    @DevPandoraToggle(name = "newAllAdShowMostTimes", defValue = "0")
    private const val CONTROL_NEW_ALL_AD_SHOW_MOST_TIMES = "control_new_all_ad_show_most_times"
    val newAllAdShowMostTimes: Int get() = getValue(CONTROL_NEW_ALL_AD_SHOW_MOST_TIMES, 0)

    @DevPandoraToggle(name = "newControlAdActiveDays", defValue = "0")
    private const val CONTROL_NEW_CONTROL_AD_ACTIVE_DAYS = "control_new_control_ad_active_days"
    val newControlAdActiveDays: Int get() = getValue(CONTROL_NEW_CONTROL_AD_ACTIVE_DAYS, 0)

    @DevPandoraToggle(name = "newControlAdActiveMinutes", defValue = "0")
    private const val CONTROL_NEW_CONTROL_AD_ACTIVE_MINUTES = "control_new_control_ad_active_minutes"
    val newControlAdActiveMinutes: Int get() = getValue(CONTROL_NEW_CONTROL_AD_ACTIVE_MINUTES, 0)

    @DevPandoraToggle(name = "newControlAdGameExitAdIsActive", defValue = "false")
    private const val CONTROL_NEW_CONTROL_AD_GAME_EXIT_AD_IS_ACTIVE = "control_new_control_ad_game_exit_ad_is_active"
    val newControlAdGameExitAdIsActive: Boolean get() = getValue(CONTROL_NEW_CONTROL_AD_GAME_EXIT_AD_IS_ACTIVE, false)

    @DevPandoraToggle(name = "newControlAllAdFreeAd", defValue = "0")
    private const val CONTROL_NEW_CONTROL_ALL_AD_FREE_AD = "control_new_control_all_ad_free_ad"
    val newControlAllAdFreeAd: Int get() = getValue(CONTROL_NEW_CONTROL_ALL_AD_FREE_AD, 0)

    @DevPandoraToggle(name = "newControlColdAppOpenAd", defValue = "false")
    private const val CONTROL_NEW_CONTROL_COLD_APP_OPEN_AD = "control_new_control_cold_app_open_ad"
    val newControlColdAppOpenAd: Boolean get() = getValue(CONTROL_NEW_CONTROL_COLD_APP_OPEN_AD, false)

    @DevPandoraToggle(name = "newControlColdAppOpenAdInterval", defValue = "0")
    private const val CONTROL_NEW_CONTROL_COLD_APP_OPEN_AD_INTERVAL = "control_new_control_cold_app_open_ad_interval"
    val newControlColdAppOpenAdInterval: Int get() = getValue(CONTROL_NEW_CONTROL_COLD_APP_OPEN_AD_INTERVAL, 0)

    @DevPandoraToggle(name = "newControlColdAppOpenAdTimes", defValue = "0")
    private const val CONTROL_NEW_CONTROL_COLD_APP_OPEN_AD_TIMES = "control_new_control_cold_app_open_ad_times"
    val newControlColdAppOpenAdTimes: Int get() = getValue(CONTROL_NEW_CONTROL_COLD_APP_OPEN_AD_TIMES, 0)

    @DevPandoraToggle(name = "newControlDownloadAd", defValue = "false")
    private const val CONTROL_NEW_CONTROL_DOWNLOAD_AD = "control_new_control_download_ad"
    val newControlDownloadAd: Boolean get() = getValue(CONTROL_NEW_CONTROL_DOWNLOAD_AD, false)

    @DevPandoraToggle(name = "newControlDownloadAdLastTime", defValue = "0")
    private const val CONTROL_NEW_CONTROL_DOWNLOAD_AD_LAST_TIME = "control_new_control_download_ad_last_time"
    val newControlDownloadAdLastTime: Int get() = getValue(CONTROL_NEW_CONTROL_DOWNLOAD_AD_LAST_TIME, 0)

    @DevPandoraToggle(name = "newControlDownloadMostTimes", defValue = "0")
    private const val CONTROL_NEW_CONTROL_DOWNLOAD_MOST_TIMES = "control_new_control_download_most_times"
    val newControlDownloadMostTimes: Int get() = getValue(CONTROL_NEW_CONTROL_DOWNLOAD_MOST_TIMES, 0)

    @DevPandoraToggle(name = "newControlGameExitLastTime", defValue = "0")
    private const val CONTROL_NEW_CONTROL_GAME_EXIT_LAST_TIME = "control_new_control_game_exit_last_time"
    val newControlGameExitLastTime: Int get() = getValue(CONTROL_NEW_CONTROL_GAME_EXIT_LAST_TIME, 0)

    @DevPandoraToggle(name = "newControlGameExitMostTimes", defValue = "0")
    private const val CONTROL_NEW_CONTROL_GAME_EXIT_MOST_TIMES = "control_new_control_game_exit_most_times"
    val newControlGameExitMostTimes: Int get() = getValue(CONTROL_NEW_CONTROL_GAME_EXIT_MOST_TIMES, 0)

    @DevPandoraToggle(name = "newControlHotAppOpenAd", defValue = "false")
    private const val CONTROL_NEW_CONTROL_HOT_APP_OPEN_AD = "control_new_control_hot_app_open_ad"
    val newControlHotAppOpenAd: Boolean get() = getValue(CONTROL_NEW_CONTROL_HOT_APP_OPEN_AD, false)

    @DevPandoraToggle(name = "newControlHotAppOpenAdInterval", defValue = "0")
    private const val CONTROL_NEW_CONTROL_HOT_APP_OPEN_AD_INTERVAL = "control_new_control_hot_app_open_ad_interval"
    val newControlHotAppOpenAdInterval: Int get() = getValue(CONTROL_NEW_CONTROL_HOT_APP_OPEN_AD_INTERVAL, 0)

    @DevPandoraToggle(name = "newControlHotAppOpenAdTimes", defValue = "0")
    private const val CONTROL_NEW_CONTROL_HOT_APP_OPEN_AD_TIMES = "control_new_control_hot_app_open_ad_times"
    val newControlHotAppOpenAdTimes: Int get() = getValue(CONTROL_NEW_CONTROL_HOT_APP_OPEN_AD_TIMES, 0)

    @DevPandoraToggle(name = "newGameLaunchAdCount", defValue = "0")
    private const val CONTROL_NEW_GAME_LAUNCH_AD_COUNT = "control_new_game_launch_ad_count"
    val newGameLaunchAdCount: Int get() = getValue(CONTROL_NEW_GAME_LAUNCH_AD_COUNT, 0)

    @DevPandoraToggle(name = "newGameLaunchIsShowAd", defValue = "false")
    private const val CONTROL_NEW_GAME_LAUNCH_IS_SHOW_AD = "control_new_game_launch_is_show_ad"
    val newGameLaunchIsShowAd: Boolean get() = getValue(CONTROL_NEW_GAME_LAUNCH_IS_SHOW_AD, false)

    @DevPandoraToggle(name = "newGameSplashTimeSpace", defValue = "0")
    private const val CONTROL_NEW_GAME_SPLASH_TIME_SPACE = "control_new_game_splash_time_space"
    val newGameSplashTimeSpace: Int get() = getValue(CONTROL_NEW_GAME_SPLASH_TIME_SPACE, 0)

    @DevPandoraToggle(name = "nPSMainToggle", defValue = "false")
    private const val CONTROL_N_PS_MAIN_TOGGLE = "control_n_ps_main_toggle"
    val nPSMainToggle: Boolean get() = getValue(CONTROL_N_PS_MAIN_TOGGLE, false)

    @DevPandoraToggle(name = "oldAccountPromptControl", defValue = "0")
    private const val CONTROL_OLD_ACCOUNT_PROMPT_CONTROL = "control_old_account_prompt_control"
    val oldAccountPromptControl: Int get() = getValue(CONTROL_OLD_ACCOUNT_PROMPT_CONTROL, 0)

    @DevPandoraToggle(name = "openGifPackCouponClaim", defValue = "false")
    private const val CONTROL_OPEN_GIF_PACK_COUPON_CLAIM = "control_open_gif_pack_coupon_claim"
    val openGifPackCouponClaim: Boolean get() = getValue(CONTROL_OPEN_GIF_PACK_COUPON_CLAIM, false)

    @DevPandoraToggle(name = "openHalfDetail", defValue = "false")
    private const val CONTROL_OPEN_HALF_DETAIL = "control_open_half_detail"
    val openHalfDetail: Boolean get() = getValue(CONTROL_OPEN_HALF_DETAIL, false)

    @DevPandoraToggle(name = "openMotivationTask", defValue = "false")
    private const val CONTROL_OPEN_MOTIVATION_TASK = "control_open_motivation_task"
    val openMotivationTask: Boolean get() = getValue(CONTROL_OPEN_MOTIVATION_TASK, false)

    @DevPandoraToggle(name = "openTsGameRecord", defValue = "false")
    private const val CONTROL_OPEN_TS_GAME_RECORD = "control_open_ts_game_record"
    val openTsGameRecord: Boolean get() = getValue(CONTROL_OPEN_TS_GAME_RECORD, false)

    @DevPandoraToggle(name = "openUgcClothesEntrance", defValue = "false")
    private const val CONTROL_OPEN_UGC_CLOTHES_ENTRANCE = "control_open_ugc_clothes_entrance"
    val openUgcClothesEntrance: Boolean get() = getValue(CONTROL_OPEN_UGC_CLOTHES_ENTRANCE, false)

    @DevPandoraToggle(name = "openUgcRecentPlay", defValue = "false")
    private const val CONTROL_OPEN_UGC_RECENT_PLAY = "control_open_ugc_recent_play"
    val openUgcRecentPlay: Boolean get() = getValue(CONTROL_OPEN_UGC_RECENT_PLAY, false)

    @DevPandoraToggle(name = "openUgcSearch", defValue = "false")
    private const val CONTROL_OPEN_UGC_SEARCH = "control_open_ugc_search"
    val openUgcSearch: Boolean get() = getValue(CONTROL_OPEN_UGC_SEARCH, false)

    @DevPandoraToggle(name = "outsideNoInstallTimes", defValue = "0")
    private const val CONTROL_OUTSIDE_NO_INSTALL_TIMES = "control_outside_no_install_times"
    val outsideNoInstallTimes: Int get() = getValue(CONTROL_OUTSIDE_NO_INSTALL_TIMES, 0)

    @DevPandoraToggle(name = "patchCompressMethod", defValue = "")
    private const val CONTROL_PATCH_COMPRESS_METHOD = "control_patch_compress_method"
    val patchCompressMethod: String get() = getValue(CONTROL_PATCH_COMPRESS_METHOD, "")

    @DevPandoraToggle(name = "preLoadNumNew", defValue = "0")
    private const val CONTROL_PRE_LOAD_NUM_NEW = "control_pre_load_num_new"
    val preLoadNumNew: Int get() = getValue(CONTROL_PRE_LOAD_NUM_NEW, 0)

    @DevPandoraToggle(name = "preLoadNumOld", defValue = "0")
    private const val CONTROL_PRE_LOAD_NUM_OLD = "control_pre_load_num_old"
    val preLoadNumOld: Int get() = getValue(CONTROL_PRE_LOAD_NUM_OLD, 0)

    @DevPandoraToggle(name = "realNameDownloadGameInterval", defValue = "0")
    private const val CONTROL_REAL_NAME_DOWNLOAD_GAME_INTERVAL = "control_real_name_download_game_interval"
    val realNameDownloadGameInterval: Int get() = getValue(CONTROL_REAL_NAME_DOWNLOAD_GAME_INTERVAL, 0)

    @DevPandoraToggle(name = "realNameDownloadTime", defValue = "0")
    private const val CONTROL_REAL_NAME_DOWNLOAD_TIME = "control_real_name_download_time"
    val realNameDownloadTime: Int get() = getValue(CONTROL_REAL_NAME_DOWNLOAD_TIME, 0)

    @DevPandoraToggle(name = "realNameLoginGuide", defValue = "false")
    private const val CONTROL_REAL_NAME_LOGIN_GUIDE = "control_real_name_login_guide"
    val realNameLoginGuide: Boolean get() = getValue(CONTROL_REAL_NAME_LOGIN_GUIDE, false)

    @DevPandoraToggle(name = "realtimeEventCollectionCnt", defValue = "0")
    private const val CONTROL_REALTIME_EVENT_COLLECTION_CNT = "control_realtime_event_collection_cnt"
    val realtimeEventCollectionCnt: Int get() = getValue(CONTROL_REALTIME_EVENT_COLLECTION_CNT, 0)

    @DevPandoraToggle(name = "roleFlyWheel", defValue = "false")
    private const val CONTROL_ROLE_FLY_WHEEL = "control_role_fly_wheel"
    val roleFlyWheel: Boolean get() = getValue(CONTROL_ROLE_FLY_WHEEL, false)

    @DevPandoraToggle(name = "rsConfig", defValue = "")
    private const val CONTROL_RS_CONFIG = "control_rs_config"
    val rsConfig: String get() = getValue(CONTROL_RS_CONFIG, "")

    @DevPandoraToggle(name = "rsDebugAbConfig", defValue = "")
    private const val CONTROL_RS_DEBUG_AB_CONFIG = "control_rs_debug_ab_config"
    val rsDebugAbConfig: String get() = getValue(CONTROL_RS_DEBUG_AB_CONFIG, "")

    @DevPandoraToggle(name = "showDyCpsItem", defValue = "false")
    private const val CONTROL_SHOW_DY_CPS_ITEM = "control_show_dy_cps_item"
    val showDyCpsItem: Boolean get() = getValue(CONTROL_SHOW_DY_CPS_ITEM, false)

    @DevPandoraToggle(name = "showPlazaBanner", defValue = "false")
    private const val CONTROL_SHOW_PLAZA_BANNER = "control_show_plaza_banner"
    val showPlazaBanner: Boolean get() = getValue(CONTROL_SHOW_PLAZA_BANNER, false)

    @DevPandoraToggle(name = "showRalviLiaEntrance", defValue = "false")
    private const val CONTROL_SHOW_RALVI_LIA_ENTRANCE = "control_show_ralvi_lia_entrance"
    val showRalviLiaEntrance: Boolean get() = getValue(CONTROL_SHOW_RALVI_LIA_ENTRANCE, false)

    @DevPandoraToggle(name = "showVideoForAdGame", defValue = "false")
    private const val CONTROL_SHOW_VIDEO_FOR_AD_GAME = "control_show_video_for_ad_game"
    val showVideoForAdGame: Boolean get() = getValue(CONTROL_SHOW_VIDEO_FOR_AD_GAME, false)

    @DevPandoraToggle(name = "showZenvaDex", defValue = "false")
    private const val CONTROL_SHOW_ZENVA_DEX = "control_show_zenva_dex"
    val showZenvaDex: Boolean get() = getValue(CONTROL_SHOW_ZENVA_DEX, false)

    @DevPandoraToggle(name = "ugcBackupsMin", defValue = "0")
    private const val CONTROL_UGC_BACKUPS_MIN = "control_ugc_backups_min"
    val ugcBackupsMin: Int get() = getValue(CONTROL_UGC_BACKUPS_MIN, 0)

    @DevPandoraToggle(name = "ugcCommentPopupShow", defValue = "false")
    private const val CONTROL_UGC_COMMENT_POPUP_SHOW = "control_ugc_comment_popup_show"
    val ugcCommentPopupShow: Boolean get() = getValue(CONTROL_UGC_COMMENT_POPUP_SHOW, false)

    @DevPandoraToggle(name = "ugcCommentPopupTime", defValue = "0")
    private const val CONTROL_UGC_COMMENT_POPUP_TIME = "control_ugc_comment_popup_time"
    val ugcCommentPopupTime: Int get() = getValue(CONTROL_UGC_COMMENT_POPUP_TIME, 0)

    @DevPandoraToggle(name = "ugcDetailCopyProject", defValue = "false")
    private const val CONTROL_UGC_DETAIL_COPY_PROJECT = "control_ugc_detail_copy_project"
    val ugcDetailCopyProject: Boolean get() = getValue(CONTROL_UGC_DETAIL_COPY_PROJECT, false)

    @DevPandoraToggle(name = "ugcRename", defValue = "false")
    private const val CONTROL_UGC_RENAME = "control_ugc_rename"
    val ugcRename: Boolean get() = getValue(CONTROL_UGC_RENAME, false)

    @DevPandoraToggle(name = "uploadCloudTime", defValue = "0")
    private const val CONTROL_UPLOAD_CLOUD_TIME = "control_upload_cloud_time"
    val uploadCloudTime: Int get() = getValue(CONTROL_UPLOAD_CLOUD_TIME, 0)
}
