/*
 * Collects package names from stored games and assigns them to the Bobtail SDK's shared list, then
 * shows its install recommendation dialog on the main thread. The listener starts the chosen app
 * when open is clicked, and calls the fallback dialog if onShow reports a failed upload.
 */
package ad.control

import android.app.Activity
import ad.download.InstallDialogReflector
import com.meta.android.bobtail.BobtailSdkTipsShowParam
import com.meta.android.bobtail.ads.api.listener.InstallTipsListener
import com.meta.box.R
import app.delegate.AppRuntime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2
import app.util6.ToastUtil2

class BobtailOpenDialogTask(private val activity: Activity) {

    suspend operator fun invoke() {
        //先获取本地的前50个游戏，只保留有包名的
        val gameList = ArrayList<String>()
        // A null result leaves the list empty, and games without a package name are skipped.
        flow { emit(AdManager.adSdkRepository.queryPage(0, 50)) }.collect { games ->
            games?.forEach { game -> game.packageName?.let { gameList.add(it) } }
        }
        Logger2.d("bobtail_dialog showBobtailOpenOrInstallAppDialog gameList: $gameList")
        // This is a shared static field, so each run replaces the previous list.
        BobtailSdkTipsShowParam.pkgList = gameList

        withContext(Dispatchers.Main) {
            val tipsListener = object : InstallTipsListener {
                override fun onOpenClick(packageName: String) {
                    Logger2.d("bobtail_dialog showBobtailOpenOrInstallAppDialog isAppInstalled: $packageName")
                    ToastUtil2.showToastRes(R.string.game_start_launching)
                    // Started in GlobalScope, so the launch is not tied to this task's coroutine.
                    GlobalScope.launch { AppRuntime.startActivity(packageName, 0) }
                }

                override fun onShow(isUploadOK: Boolean) {
                    Logger2.d("bobtail_dialog showBobtailOpenOrInstallAppDialog onShow: $isUploadOK")
                    if (!isUploadOK) {
                        AdManager.showGdtDialogIfAllowed()
                    }
                }
            }
            InstallDialogReflector.showInstallRecommendDialog(activity, tipsListener)
        }
    }
}
