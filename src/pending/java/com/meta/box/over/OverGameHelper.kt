/*
 * Prepares, tracks and launches a game package that ships inside the app's assets, and keeps a
 * one-time guide flow in step with it. prepare finds the packaged file, hands it to
 * OverGameProcess and records per-package readiness in MMKV. Once the package is ready,
 * notifyListeners tells the event bus and the registered listeners. The guide state lives in MMKV
 * flags, and completeOverGuide delivers the pending callback with the package gid.
 * checkInstallAndLaunch polls until the package is installed, then playGame starts it.
 */
package com.meta.box.over

import logging.Logger2

import android.app.Application
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.gson.Gson
import app.util6.AppContext
import com.meta.common.bus.MetaEventBus
import com.meta.common.dialog.SimpleDialogFragment
import com.tencent.mmkv.MMKV
import com.meta.common.mmkv.MetaKV
import com.meta.box.function.analytics.resid.ResIdBean
import app.util6.ToastUtil2
import com.meta.pojos.MetaAppInfo
import com.meta.pojos.event.OverEvent
import com.meta.router.ModulesMgr
import com.meta.router.interfaces.business.download.IDownloadModule
import com.meta.shadow.apis.ApiCore
import com.meta.shadow.apis.interfaces.IAppModuleWithHost
import core.client.MetaCore
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object OverGameHelper : LifecycleObserver {

    private val overGame: OverGameProcess by lazy { OverGameProcess() }

    /**
     * Guarded by synchronized in notifyListeners, because prepare can call notifyListeners from an
     * IO coroutine.
     */
    private val listeners = arrayListOf<OverGameListener>()

    val gson = Gson()

    var dialogFragment: SimpleDialogFragment? = null

    /**
     * Delivered and cleared by completeOverGuide, so a stored callback runs at most once.
     */
    private var pendingCallback: ((Long) -> Unit)? = null

    /**
     * Stores the launch bean under the package's key, starts the game, closes any open dialog, and
     * then completes the guide.
     */
    private val cancelCallback: () -> Unit = {
        val overMetaAppInfo: MetaAppInfo = ApiCore.get(IAppModuleWithHost::class.java).getOverBigMetaAppInfo()

        //创建启动参数
        val resIdBean = createResIdBean(overMetaAppInfo)

        OverGameManager.start(overMetaAppInfo)

        dialogFragment?.dismiss()

        completeOverGuide()
    }

    fun getOverBigAppInfo(): MetaAppInfo {
        return overGame.getBigAppInfo()
    }

    fun notifyListeners() {
        // The event goes out before the listeners are told, and it carries whether the package is
        // currently installed.
        MetaEventBus.getInstance().post(OverEvent(overGame.getGid(), MetaCore.get().isAppInstalled(overGame.getGid())))
        synchronized(listeners) {
            listeners.forEach { it.onGameResPrepared(overGame.getBigAppInfo()) }
        }
    }

    fun markGuideShown() {
        MMKV.defaultMMKV().putBoolean("show_over_guide_flag", true)
    }

    //完成新用户引导页，继续操作
    private fun completeOverGuide() {
        markGuideShown()
        val overBigMetaAppInfo: MetaAppInfo = ApiCore.get(IAppModuleWithHost::class.java).getOverBigMetaAppInfo()
        pendingCallback?.invoke(overBigMetaAppInfo.gid)
        pendingCallback = null
    }

    private fun isGuideShown(): Boolean {
        return MMKV.defaultMMKV().getBoolean("show_over_guide_flag", false)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        Logger2.debug(
            "Over-GameHelper",
            "onResume showOverGameGuideFlag:${!isGuideShown()} canShowOverGameGuide:${canShowOverGameGuide()}"
        )
        //返回前台后，新用户引导展示完成操作
        if (!isGuideShown() && canShowOverGameGuide()) {
            completeOverGuide()
        }
    }

    //检查assets是否有游戏包
    fun checkAssetsAndGameInfo(): Boolean {
        // Both the packaged file and OverGameData.bigGameInfo must exist. The method logs the
        // first missing one and stops there.
        if (findInnerGamePath(AppContext.application) == null) {
            Logger2.info("Over-GameHelper", "Assets中未配置游戏")
            return false
        }
        if (OverGameData.bigGameInfo == null) {
            Logger2.info("Over-GameHelper", "大包游戏信息未配置")
            return false
        }
        Logger2.info("Over-GameHelper", "checkAssetsAndGameInfo ok")
        return true
    }

    private fun createResIdBean(metaAppInfo: MetaAppInfo): ResIdBean {
        // Category 9999 is written as JSON under the key prefix plus the package name, for example
        // the prefix plus "a.b" for package "a.b".
        val resIdBean = ResIdBean()
            .setCategoryID(9999)
        MetaKV.putString(ResIdBean.getKeyPrefix() + metaAppInfo.packageName, gson.toJson(resIdBean))
        return resIdBean
    }

    fun prepare(context: Application) {
        GlobalScope.launch(Dispatchers.IO) {
            val gamePkg = overGame.getGid()
            Logger2.log(arrayOf<Any>("Over-GameHelper", "prepare gamePkg:$gamePkg"))
            // Without a gid there is nothing to prepare or track, so nothing is notified.
            if (gamePkg.isEmpty()) return@launch
            val isReady = isOverReady(gamePkg)
            Logger2.log(arrayOf<Any>("Over-GameHelper", "prepare gamePkg:$gamePkg isReady:$isReady"))
            // A stored "OVER_<gid>" flag skips the OverGameProcess work on later runs and notifies
            // at once.
            if (isReady) {
                notifyListeners()
            } else {
                val assetsPath = findInnerGamePath(context) ?: return@launch
                // The callback stores the result, either true or false, as the readiness flag.
                // Listeners are notified only when it is true.
                overGame.start(assetsPath) { notify ->
                    setOverReady(gamePkg, notify)
                    if (notify) {
                        Logger2.log(arrayOf<Any>("Over-GameHelper", "prepare-notify", notify))
                        notifyListeners()
                    }
                }
            }
        }
    }

    private fun isOverReady(gamePkg: String): Boolean {
        return MMKV.defaultMMKV().getBoolean("OVER_$gamePkg", false)
    }

    private fun setOverReady(gamePkg: String, ready: Boolean) {
        MMKV.defaultMMKV().putBoolean("OVER_$gamePkg", ready)

    }

    fun playGame(metaAppInfo: MetaAppInfo) {
        // Prelaunch runs before the launch bean is written and the launch is requested. The launch
        // callback closes any open dialog.
        OverGameManager.prelaunch(metaAppInfo)

        //准备启动参数
        val resIdBean = createResIdBean(metaAppInfo)
        //启动游戏
        ApiCore.get(IAppModuleWithHost::class.java).launchOverBigApp(
            AppContext.application,
            metaAppInfo.packageName,
            resIdBean,
            true
        ) {
            dialogFragment?.dismiss()
        }
        ModulesMgr.get(IDownloadModule::class.java).launchCheckDBExist(metaAppInfo)
        ToastUtil2.showToastRes(R.string.game_launch_tips_text)
    }

    fun findInnerGamePath(context: Context): String? {
        //从assets目录查找
        val assetsFiles = context.assets.list("inner")
        // If the "inner" listing is ["a.txt", "g.inner"], the result is "inner/g.inner". No match,
        // or a null listing, gives null.
        val apkFile = assetsFiles?.firstOrNull { it.endsWith(".inner") }
        return if (apkFile != null) {
            "inner" + File.separator + apkFile
        } else {
            null
        }
    }

    private fun canShowOverGameGuide(): Boolean {
        return MMKV.defaultMMKV().getBoolean("show_over_game_guide", false)
    }

    fun checkInstallAndLaunch(metaAppInfo: MetaAppInfo) {
        val isInstall = ApiCore.get(IAppModuleWithHost::class.java).isOverBigAppInstalled(metaAppInfo.packageName)
        Logger2.debug("Over-GameHelper", "checkIsInstallAndlaunch isInstall:$isInstall")
        if (isInstall) {
            playGame(metaAppInfo)
        } else {
            // Each retry runs in a new coroutine after 1000 ms and checks again. This repeats
            // until the package reports as installed.
            GlobalScope.launch {
                delay(1000)
                checkInstallAndLaunch(metaAppInfo)
            }
        }
    }

}
