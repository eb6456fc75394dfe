/*
 * Decides, as one step of the game-launch flow, whether a splash ad is shown before a game starts.
 * query runs on Dispatchers.Default. It gathers the package, id, name and assist-plugin state,
 * then computes adcontrolBoolean from toggles and the AdFrequencyControl counters. It then either
 * skips the ad, possibly recording one use of ad-free quota in metaKV, or opens
 * GameAppOpenActivity and suspends until its AdFinishWaiter resumes.
 * AdFrequencyControl.launchGameAdFlag is shared state written during the checks and read
 * afterwards. Every path returns Response2.Empty.INSTANCE, so this step never fails the launch.
 */
package game.launch

import android.app.Activity
import android.content.Intent
import app.util5.ActivityTracker
import app.ad.finish.AdFinishWaiter
import app.flow.DefaultGateway
import app.flow.InterceptorParams
import app.flow.Response2
import app.kv.MetaKVStore
import app.util6.TimeFormatter
import assist.AssistPlugin
import com.meta.box.data.interactor.UserPrivilegeInteractor
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.function.virtualcore.lifecycle.SchemeGameLaunchParam
import com.meta.box.ui.splash.GameAppOpenActivity
import com.meta.box.ui.splash.GameAppOpenActivityArgs
import ad.control.AdFrequencyControl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.suspendCoroutine
import logging.Logger2

/**
 * Holds the privilege interactor for the ad-free check, and metaKV, which both launchGame and the
 * free-quota counter write to.
 */
class LaunchGameAdsHandler(
    /** 会员特权以及免广告交互器 */
    private val userPrivilegeInteractor: UserPrivilegeInteractor,
    private val metaKV: MetaKVStore,
) : DefaultGateway() {
    /**
     * Suspends until the ad activity reports completion when an ad is shown; otherwise returns as
     * soon as the checks and the stored launch parameters are done.
     */
    override suspend fun query(params: InterceptorParams): Response2 {
        return withContext(Dispatchers.Default) {

            // The foreground activity from ActivityTracker is preferred so the ad screen starts
            // from the current activity; params.context is the fallback and gets
            // FLAG_ACTIVITY_NEW_TASK further down.
            val activity: Activity? = ActivityTracker.currentActivity?.get()
            val context = activity ?: params.context

            val resIdBean = params.resIdBean
            val appInfo = params.appInfo
            val packageName = appInfo.packageName
            val id = appInfo.id
            val gameName = appInfo.displayName ?: ""
            val options = params.options

            val launchParams = options.launchParams
            // Decides whether launchGame stores scheme launch parameters (only when not
            // installed), and is also passed to the ad activity in its arguments.
            val isInstalledAssist = AssistPlugin.bridge.isInstalled(packageName)
            Logger2.i("game_splash handleLaunchGame() 启动游戏 isInstalledAssist:$isInstalledAssist")

            // True means frequency control allows an ad. The branches are tried in order: a
            // boutique client never allows one, the recommend-limit toggle allows one without
            // consulting any counter, and only otherwise are the per-user counters checked.
            val adcontrolBoolean =
                /****
                 * 广告频控
                 */
                if (PandoraToggle.isBoutiqueClient) {
                    false
                } else if (PandoraToggle.adGameStartAdRecommendLimit) {
                    Logger2.i("[广告频控 推荐] adGameStartAdRecommendLimit:${PandoraToggle.adGameStartAdRecommendLimit}")
                    true
                } else {
                    Logger2.i("启动游戏 开屏广告 [是否为广告新用户: ${AdFrequencyControl.isNewUserFirstDay()}], 是否在激活天数内：${AdFrequencyControl.isInAdActiveDay()}")
                    // Cleared here and set true only where ad-free quota suppresses the ad; the
                    // skip branch below reads it to decide whether to count a free use. The two
                    // earlier branches leave it untouched.
                    AdFrequencyControl.launchGameAdFlag=false
                           var isShowAd=false
                            // A user on the first day takes the path with the new-user toggles,
                            // counters and two protection checks; everyone else goes straight to
                            // the scene toggle and the regular counters.
                            if (AdFrequencyControl.isNewUserFirstDay()) {
                            if (!PandoraToggle.newGameLaunchIsShowAd) {
                                Logger2.i("[广告频控] 启动游戏广告 场景开关 关闭状态")
                            } else if (AdFrequencyControl.isWithinNewUserProtection()) {
                                Logger2.i("[广告频控] 启动游戏广告 总控新手保护：${PandoraToggle.adNewUserProtectDays}")
                            } else {
                                //当前 appUseDays <= 某个天数
                                Logger2.i("[广告频控] appUseDays:${AdFrequencyControl.controlManager.localKvStore.appUseDays}, adGameLaunchProtectDays:${PandoraToggle.adGameLaunchProtectDays}")
                                // Inclusive bound: with adGameLaunchProtectDays 3, appUseDays 3
                                // still suppresses the ad, and appUseDays 4 moves on to the splash
                                // checks.
                                if (AdFrequencyControl.controlManager.localKvStore.appUseDays <= PandoraToggle.adGameLaunchProtectDays) {
                                    Logger2.i("[广告频控] 启动游戏广告 新手保护天数：${PandoraToggle.adGameLaunchProtectDays}")
                                } else {
                                    //开屏广告条件
                                    AdFrequencyControl.run {
                                        // Any stored download-ad day at or after today's midnight
                                        // means a download full-screen ad was already recorded
                                        // today, so the launch ad is skipped.
                                        if (TimeFormatter.getTodayStartMillis() <= controlManager.splashAdCounter.gameDownloadAdDay) {
                                            Logger2.i("[广告频控] 启动游戏广告 已经播放下载游戏全屏广告")
                                        } else if (!controlManager.splashAdCounter.isGameSplashAdUse) {
                                            Logger2.i("[广告频控] 启动游戏广告 当前不是低广告用户")
                                        } else if (hasNewAllAdFreeQuota()) {
                                            Logger2.i("[广告频控] 启动游戏广告  广告保护免广告")
                                           AdFrequencyControl.launchGameAdFlag=true
                                        } else if (!isNewAllAdShowWithinLimit()) {
                                            //广告播放的总次数限制
                                            Logger2.i("[广告频控] 启动游戏广告 广告播放的总次数受限")
                                        } else {
                                            //需要刷新当天次数
                                            if (TimeFormatter.getTodayStartMillis() > controlManager.splashAdCounter.splashAdPlayDay) {
                                                // Resets a count left from an earlier day before
                                                // comparing it: yesterday's 2 plays with a limit of
                                                // 2 would otherwise block today's first launch. The
                                                // reset is written to the counter itself, not only
                                                // used locally.
                                                controlManager.splashAdCounter.splashAdAllTime = 0
                                            }
                                            //单场景播放次数
                                            Logger2.i("[广告频控] 启动游戏广告 单场景 广告播放次数 ${controlManager.splashAdCounter.splashAdAllTime}")
                                            // With a limit of 3, counts 0 to 2 pass and 3 blocks.
                                            if (controlManager.splashAdCounter.splashAdAllTime >= PandoraToggle.newGameLaunchAdCount) {
                                                Logger2.i("[广告频控] 启动游戏广告 单场景 广告播放次数达到上限")
                                            } else {
                                                if (!isNewAllAdIntervalElapsed()) {
                                                    Logger2.i("[广告频控] 启动游戏广告 app内广告展示时间间隔受限")
                                                } else {

                                                    //计时器
                                                    val gamePlayInterval =
                                                        System.currentTimeMillis() - controlManager.splashAdCounter.splashAdPlayTime
                                                    // The gap since splashAdPlayTime must strictly
                                                    // exceed newGameSplashTimeSpace, which is compared
                                                    // directly against these milliseconds: a last play
                                                    // 600000 ms ago with a space of 600000 still
                                                    // refuses.
                                                    Logger2.i("[广告频控] 启动游戏广告 单场景 播放间隔毫秒数： $gamePlayInterval")
                                                    //距上次播放须超过间隔
                                                    if (gamePlayInterval > PandoraToggle.newGameSplashTimeSpace) {
                                                        // The only place on this path that allows an ad;
                                                        // every earlier refusal only logs and leaves
                                                        // isShowAd false.
                                                        isShowAd = true
                                                    } else {
                                                        Logger2.i("[广告频控] 启动游戏广告 单场景 不满足广告播放间隔")
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                                // Regular users get no new-user or use-days protection; the
                                // remaining checks mirror the first-day path, using the regular
                                // toggles and quota methods.
                                if (!PandoraToggle.gameLaunchIsShowAd) {
                                    Logger2.i("[广告频控] 启动游戏广告 场景开关 关闭状态")
                                } else {
                                    //开屏广告条件
                                    AdFrequencyControl.run {
                                        if (TimeFormatter.getTodayStartMillis() <= controlManager.splashAdCounter.gameDownloadAdDay) {
                                            Logger2.i("[广告频控] 启动游戏广告 已经播放下载游戏全屏广告")
                                        } else if (!controlManager.splashAdCounter.isGameSplashAdUse) {
                                            Logger2.i("[广告频控] 启动游戏广告 当前不是低广告用户")
                                        } else if (hasAllAdFreeQuota()) {
                                            Logger2.i("[广告频控] 启动游戏广告  广告保护免广告")
                                            AdFrequencyControl.launchGameAdFlag=true
                                        } else if (!isAllAdShowWithinLimit()) {
                                            //广告播放的总次数限制
                                            Logger2.i("[广告频控] 启动游戏广告 广告播放的总次数受限")
                                        } else {
                                            //需要刷新当天次数
                                            if (TimeFormatter.getTodayStartMillis() > controlManager.splashAdCounter.splashAdPlayDay) {
                                                // Same day rollover as the first-day path, on the
                                                // same shared splashAdAllTime counter.
                                                controlManager.splashAdCounter.splashAdAllTime = 0
                                            }
                                            //单场景播放次数
                                            Logger2.i("[广告频控] 启动游戏广告 单场景 广告播放次数 ${controlManager.splashAdCounter.splashAdAllTime}")
                                            // gameLaunchAdCount is the regular limit on that same
                                            // counter.
                                            if (controlManager.splashAdCounter.splashAdAllTime >= PandoraToggle.gameLaunchAdCount) {
                                                Logger2.i("[广告频控] 启动游戏广告 单场景 广告播放次数达到上限")
                                            } else {
                                                if (!isAllAdIntervalElapsed()) {
                                                    Logger2.i("[广告频控] 启动游戏广告 app内广告展示时间间隔受限")
                                                } else {
                                                    //计时器
                                                    val gamePlayInterval =
                                                        System.currentTimeMillis() - controlManager.splashAdCounter.splashAdPlayTime
                                                    // The gap must strictly exceed gameSplashTimeSpace,
                                                    // as in the first-day path.
                                                    Logger2.i("[广告频控] 启动游戏广告 单场景 播放间隔毫秒数： $gamePlayInterval")
                                                    //距上次播放须超过间隔
                                                    if (gamePlayInterval > PandoraToggle.gameSplashTimeSpace) {
                                                        isShowAd = true
                                                    } else {
                                                        Logger2.i("[广告频控] 启动游戏广告 单场景 不满足广告播放间隔")
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                    // query itself never increments splashAdAllTime or updates splashAdPlayTime;
                    // apart from the day reset, the counters are only read here.
                    isShowAd
                }

            // Either a frequency-control refusal or options.allowShowAds being false skips the ad.
            if (!adcontrolBoolean || !options.allowShowAds) {
                // A free use is counted only when some quota exists and launchGameAdFlag is set;
                // for example, getPreDaysFreeTimes 2 is stored back as 3.
                if((AdFrequencyControl.hasNewAllAdFreeQuota()||AdFrequencyControl.hasAllAdFreeQuota() )&&AdFrequencyControl.launchGameAdFlag) {
                    Logger2.i("[广告频控] 启动游戏开屏广告 广告保护免广告")
                   val counterStore=metaKV.adCounterStore
                    counterStore.setPreDaysFreeTimes(counterStore.getPreDaysFreeTimes()+1)
                }
                Logger2.i("handleLaunchGameBeforeAd")

                // launchGame does not start the game itself; it only stores scheme launch
                // parameters when the assist plugin is absent.
                launchGame(this@LaunchGameAdsHandler, packageName, id, gameName, isInstalledAssist, launchParams)

            } else {
                // A privilege that waives the splash ad, checked with the argument 7, skips the ad
                // without touching the frequency counters.
                if (userPrivilegeInteractor.isSplashAdFree(7)) {
                    Logger2.i("ad_free_开屏广告免除")
                    launchGame(this@LaunchGameAdsHandler, packageName, id, gameName, isInstalledAssist, launchParams)

                } else {
                    // Launch parameters are stored before the ad screen opens, so they are already
                    // in place while query is suspended.
                    launchGame(this@LaunchGameAdsHandler, packageName, id, gameName, isInstalledAssist, launchParams)

                    Logger2.i("showGameOpenAddAd")
                    // Suspends query until AdFinishWaiter resumes the continuation. The Boolean it
                    // carries is discarded, and if it is never resumed, query does not return.
                    suspendCoroutine<Boolean> { continuation ->
                        Logger2.i("GameSplash.gotoGame")
                        val listener = AdFinishWaiter(continuation)
                        Logger2.i("game_splash isOpend:gotoOpenAppAd ")
                        Logger2.i("game_splash isOpend:gotoGame ")
                        val intent = Intent(context, GameAppOpenActivity::class.java)
                        // The ad screen receives the game id as a string, along with the package,
                        // resource bean and assist state.
                        val args = GameAppOpenActivityArgs(
                            gamePkgName = packageName,
                            gameId = id.toString(),
                            resIdBean = resIdBean,
                            isInstalledAssist = isInstalledAssist
                        )
                        intent.putExtras(args.toBundle())
                        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an
                        // activity. The listener is put in a static field before startActivity so
                        // the ad screen can reach it; a later launch replaces it.
                        if (context !is Activity) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        //进行缓存监听器
                        GameAppOpenActivity.finishListener = listener
                        //启动广告界面
                        context.startActivity(intent)
                    }

                    // Reached only after the ad screen resumes the continuation.
                    Logger2.i("showGameOpenAddAd end")
                }

            }
            // Every branch ends here, so ad decisions never fail the launch flow.
            Response2.Empty.INSTANCE
        }
    }


    companion object {

        /**
         * Lives in the companion and takes the handler for its metaKV. When the assist plugin is
         * not installed, it builds a SchemeGameLaunchParam with the fixed value 1 and the launch
         * params (null becomes an empty map). It marks the parameter to be launched in-game and
         * stores it under the package name; otherwise it does nothing.
         */
        private fun launchGame(
            mHandler: LaunchGameAdsHandler,
            packageName: String,
            id: Long,
            gameName: String,
            isInstalledAssist: Boolean,
            launchParams: Map<String, Any?>?
        ) {
            if (!isInstalledAssist) {
                val launchParam = SchemeGameLaunchParam.SchemeGameLaunchParamFactory.create(
                    id, packageName,
                    gameName,
                    1,
                    launchParams.orEmpty()
                ).apply {
                    needLaunchSchemeInGame = true
                }
                mHandler.metaKV.motivationKv.setLastLaunchSchemeParams(packageName, launchParam)
            }

        }
    }




}
