/*
 * Runs the ad-related startup wiring for the current process. It registers activity lifecycle
 * callbacks and routes AdManager's listener slots to the ad control objects. It then copies
 * channel, versions, OAID and user id into the SDK parameter holders and initializes the ad
 * registry with a strategy config. After that it flips two hidden SDK switches by reflection and
 * turns remote toggle strings into auto-install and tips limits. Finally it starts the home-key
 * receiver used for hot splash and attaches forever-observers for OAID and user info. Process info
 * must already be set, and only the host process gets a non-empty app name.
 */
package app.startup3

import ad.control.AdActivityCallbacks
import ad.control.AdControlHelper
import ad.control.AdGuard
import ad.control.FullScreenVideoAdControl
import ad.control.IdCardObserver
import ad.control.InterstitialAdControl
import ad.control.OaidObserver
import ad.control.VipVideoControl
import ad.control.AdManager as ControlAdManager
import ad.download.InstallDialogReflector
import ad.download.AdDownloadBridge
import adreport.AdEventReporter
import app.ad.MetaAdSdkCallback
import app.ad.AdManager
import app.ad.AssetLoadedListener
import app.ad.SdkInitCallback
import app.ad.config.StrategyConfig
import adregistry.AdRegistry
import app.assetpack.PreloadRegistry
import app.elvotec.CpEventBus
import app.dralelix.DraleLix
import app.splash.HotSplashLifecycle
import app.startup.StartupProject
import app.util5.ActivityTracker
import app.util6.ChannelUtil2
import app.util6.HomeKeyWatcher
import prisavel.BobtailLaunchCallbacks
import com.meta.android.bobtail.BobtailSdkParam
import com.meta.android.bobtail.BobtailSdkTipsShowParam
import com.meta.android.bobtail.ads.api.listener.BobtailAppAdd
import com.meta.android.bobtail.ads.api.listener.InternalClickCallback
import com.meta.android.bobtail.manager.core.AdSdkConfigHolder
import com.meta.box.BuildConfig
import com.meta.box.R
import com.meta.box.app.initialize.ProcessTag
import com.meta.box.function.pandora.PandoraToggle
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class AppInitAction(private val startup: StartupProject) : () -> Unit {

    override fun invoke() {
        Timber.d("init")
        if (PandoraToggle.controlSelfAd) {
            InstallDialogReflector.tipsCallback = DraleLix
        }
        // Throws IllegalStateException with the given message when startup process info has not
        // been set yet; any process type other than HOST counts as non-host.
        val isHost = checkNotNull(kotlin.jvm.internal.AppHelpers.processInfo) { "startup has not been started" }.processType == ProcessTag.HOST

        // 宿主专用
        val gameName = if (isHost) startup.application.getString(R.string.app_name) else ""

        startup.application.registerActivityLifecycleCallbacks(AdActivityCallbacks(startup.application))

        Timber.d("uuid: (${ControlAdManager.adService.accountStore.uuid})")
        // An absent value becomes "", and that empty value is what later decides whether an OAID
        // observer is attached.
        val oaid = ControlAdManager.adService.gameStore.mmkv.getString("key_android_oaid", "") ?: ""

        // Routes ad-type, full-screen, rewarded, interstitial and config decisions from AdManager
        // to the ad control objects; these assignments all happen before the registry init below.
        AdManager.adCtrlTypeListener = AdGuard
        AdManager.gameFsAdControlListener = FullScreenVideoAdControl
        AdManager.gameRewardedAdControlListener = AdControlHelper
        AdManager.gameInterstitialAdControlListener = InterstitialAdControl
        AdManager.adConfigListener = VipVideoControl

        // Reading value forces creation of the lazy resource before it subscribes to the default
        // EventBus, which rejects a second registration of the same subscriber, so this action
        // must not run twice in one process.
        EventBus.getDefault().register(ControlAdManager.resourceLazy.value)
        val adManager = AdManager

        // 广告配置相关
        val logoAdGuide = PandoraToggle.controlSelfAd
        // A null account uuid becomes "", and this one value feeds both BobtailSdkParam.uid and
        // the strategy builder's version field.
        val adUid = (ControlAdManager.adService.accountStore.uuid ?: "")
        val metaVersion = BuildConfig.META_VERSION_CODE
        val gameVersion = BuildConfig.META_VERSION_NAME
        val channel = ChannelUtil2.getChannel(startup.application)
        // The OAID above was read from gameStore before this init.
        ControlAdManager.adService.gameStore.init()
        val advertisingEnable = ControlAdManager.adService.localSettingsStore.adRecommendToggle
        val preferCache = PandoraToggle.controlAdCanParseAd
        val adTrackCallback = ControlAdManager.trackerLazy.value

        EventBus.getDefault().register(adManager)
        AdManager.appContext = startup.application
        val pkgName = startup.application.packageName ?: ""
        AdManager.defaultTag = pkgName
        Timber.d("$adUid $pkgName ")
        Timber.d("appName $gameName")
        Timber.d("appChannel $channel")
        Timber.d("appVersionName $gameVersion appVersionCode $metaVersion apppackageName ${AdManager.defaultTag}")

        startup.application.registerActivityLifecycleCallbacks(ActivityTracker)
        PreloadRegistry.listeners.add(AssetLoadedListener())

        val adRegistry = AdRegistry.getInstance()
        adRegistry.setSdkCallback(SdkInitCallback())
        BobtailSdkParam.appChannel = channel
        BobtailSdkParam.appVersionName = gameVersion
        // META_VERSION_CODE is widened to Long here and again for the strategy builder.
        BobtailSdkParam.appVersionCode = metaVersion.toLong()
        BobtailSdkParam.oaid = oaid
        BobtailSdkParam.uid = adUid
        AdSdkConfigHolder.getInstance().setContext(startup.application)
        AdEventReporter.tracker = adTrackCallback
        // The strategy takes channel, version code and the host-only app name. The enabled flag
        // follows the local ad-recommend setting and useCache follows controlAdCanParseAd. The
        // version field carries the user id, not an app version.
        val builder = StrategyConfig.Builder(channel, metaVersion.toLong(), gameName)
        builder.enabled = advertisingEnable
        builder.version = adUid
        builder.useCache = preferCache
        // Runs after every BobtailSdkParam field, the SDK context and the event tracker are
        // assigned, so those values are already in place when init is called.
        adRegistry.init(startup.application, StrategyConfig(builder), MetaAdSdkCallback(startup.application))

        CpEventBus.register(adManager)

        // Hooks the SDK's hidden click listener and install flag through reflection, once
        if (!InstallDialogReflector.initialized) {
            // The flag is set before any reflection, so a failed lookup is not retried by a later
            // call.
            InstallDialogReflector.initialized = true
            if (logoAdGuide) {
                // Each reflective step has its own runCatching, so a missing method only skips
                // that step. The found Method is cached on InstallDialogReflector and made
                // accessible for reuse.
                runCatching {
                    if (InstallDialogReflector.registerClickListenerMethod == null) {
                        val method = InstallDialogReflector.targetClass()
                            .getDeclaredMethod("registerInternalClickListener", InternalClickCallback::class.java)
                        InstallDialogReflector.registerClickListenerMethod = method
                        method?.isAccessible = true
                    }
                }
                runCatching {
                    val callback = AdDownloadBridge(InstallDialogReflector.tipsCallback)
                    // If the lookup failed the cached method is null and this call does nothing.
                    InstallDialogReflector.registerClickListenerMethod
                        ?.invoke(InstallDialogReflector.targetClass(), callback)
                }
            }
            // The internal-install switch is set whether or not logoAdGuide is on; it is passed
            // that toggle's value, so it is set to false when controlSelfAd is off.
            runCatching {
                if (InstallDialogReflector.setInternalInstallMethod == null) {
                    val method = InstallDialogReflector.targetClass()
                        .getDeclaredMethod("setInternalInstall", Boolean::class.javaPrimitiveType)
                    InstallDialogReflector.setInternalInstallMethod = method
                    method?.isAccessible = true
                }
            }
            runCatching {
                InstallDialogReflector.setInternalInstallMethod
                    ?.invoke(InstallDialogReflector.targetClass(), logoAdGuide)
            }
        }

        // An observer on the OAID LiveData is kept only when no OAID was stored. observeForever
        // holds it until removed, and the instance is kept on ControlAdManager.
        if (oaid.isNullOrEmpty()) {
            val oaidObserver = OaidObserver()
            ControlAdManager.oaidObserver = oaidObserver
            ControlAdManager.userInteractorLazy.value.oaidLiveData.observeForever(oaidObserver)
        }

        Timber.d("setGivenAdFreeCouponStatus: ${PandoraToggle.canGivenAdFreeCoupon}")

        ControlAdManager.configLazy.value.setGivenAdFreeCouponStatus(
            PandoraToggle.canGivenAdFreeCoupon
        )
        Timber.d(
            "Bobtail_开关参数bobtailAutoLaunchAdApp= " + PandoraToggle.controlBobtailAutoLaunchAdApp +
                    " adCanShowBobtailTips= " + PandoraToggle.adCanShowBobtailTips +
                    "adBobtailShowTipsParam = " + PandoraToggle.adBobtailShowTipsParam
        )
        // Auto-launch is only ever switched on here and never set back to false, so with the
        // toggle off whatever value BobtailSdkParam already holds stays.
        if (PandoraToggle.controlBobtailAutoLaunchAdApp) {
            BobtailSdkParam.autoLaunchAdApp = true
            val listener = BobtailLaunchCallbacks.listener
            Timber.d("init $listener")
            BobtailAppAdd.getInstance().setListener(listener)
            BobtailLaunchCallbacks.application = startup.application
        }
        // Groups the install section and the tips section.
        run bobtail@{
            if (PandoraToggle.adBobtailCanAutoLaunchInstall) {
                BobtailSdkParam.autoInstallAdApp = PandoraToggle.adBobtailCanAutoLaunchInstall
                val bobtailAutoLaunchInstallParam: String =
                    PandoraToggle.adBobtailAutoLaunchInstallParam
                Timber.d("Bobtail adBobtailAutoLaunchInstallParam 开关参数 $bobtailAutoLaunchInstallParam")
                // The literal "default" keeps the existing limits. Otherwise the format is
                // "count;time", so "3;600" sets a count limit of 3 and a time limit of 600. A
                // non-integer part throws inside runCatching; if only the second part is bad, the
                // count limit is already assigned and the time limit is not.
                if ("default" != bobtailAutoLaunchInstallParam) {
                    runCatching {
                        val split = bobtailAutoLaunchInstallParam.split(";")
                        // A value that is not two parts leaves the install limits untouched
                        if (split.size != 2) return@runCatching
                        BobtailSdkParam.autoInstallAdAppCountLimit = split[0].toInt()
                        BobtailSdkParam.autoInstallAdAppTimeLimit = split[1].toInt()
                    }
                }
            } else {
                Timber.d("Bobtail_adBobtailCanAutoLaunchInstall_开关参数 false")
            }

            if (PandoraToggle.adCanShowBobtailTips) {
                val adBobtailShowTipsParam: String = PandoraToggle.adBobtailShowTipsParam
                Timber.d("Bobtail_adBobtailShowTipsParam_开关参数 $adBobtailShowTipsParam")
                // Expects four ';' parts: count limit, time limit, install count limit and install
                // time limit, so "2;3600;1;7200" gives 2, 3600L, 1 and 7200L. Any other part count
                // is ignored, and a parse failure stops at the failing field, leaving earlier
                // fields assigned.
                if ("default" != adBobtailShowTipsParam) {
                    runCatching {
                        val split = adBobtailShowTipsParam.split(";")
                        if (split.size == 4) {
                            BobtailSdkTipsShowParam.countLimit = split[0].toInt()
                            BobtailSdkTipsShowParam.timeLimit = split[1].toLong()
                            BobtailSdkTipsShowParam.installCountLimit = split[2].toInt()
                            BobtailSdkTipsShowParam.installTimeLimit = split[3].toLong()
                        }
                    }
                }
            } else {
                Timber.d("Bobtail_adCanShowBobtailTips_开关参数 false")
            }
        }

        Timber.d("init")
        // HotSplashLifecycle is registered and then given the home-key watcher as its listener.
        startup.application.registerActivityLifecycleCallbacks(HotSplashLifecycle)
        val accountTracker =
            HomeKeyWatcher(startup.application.applicationContext)
        HotSplashLifecycle.homeKeyListener = accountTracker

        Timber.d(
            "startTracker %s, %s", accountTracker.homeKeyPressed,
            accountTracker.homeKeyHandled.get()
        )
        // homeKeyHandled acts as a started flag. If it is already true this only logs; otherwise
        // it marks the watcher started, clears the pressed state and registers the receiver on the
        // application context.
        if (accountTracker.homeKeyHandled.get()) {
            Timber.d(
                "startTracker isRunning %s, %s", accountTracker.homeKeyHandled.get(),
                accountTracker.homeKeyPressed
            )
        } else {
            accountTracker.homeKeyHandled.set(true)
            accountTracker.setHomeKeyPressed(false)
            val context = accountTracker.context
            // With no context the receiver is not registered, but homeKeyHandled stays true, so a
            // later call will not try again.
            if (context != null && context.applicationContext != null) {
                context.applicationContext.registerReceiver(
                    accountTracker.homeKeyReceiver, accountTracker.filter
                )
            }
        }

        // The observer is stored on ControlAdManager and attached forever to the user-info
        // LiveData.
        val idCardObserver = IdCardObserver()
        ControlAdManager.idCardObserver = idCardObserver
        ControlAdManager.interactorLazy.value.userInfoData.observeForever(idCardObserver)

        // adPosition receives the advertisingRealNameCount toggle value.
        adManager.adPosition = PandoraToggle.advertisingRealNameCount
    }
}
