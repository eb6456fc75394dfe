/*
 * Finds the first stored game record whose package is missing from the device and shows a reminder
 * card for it at the bottom centre of the current activity. The database load runs on the caller's
 * dispatcher. Only the show-count check and the window run on the main thread. Each package has
 * its own counter in MMKV, and it is compared with the PandoraToggle limit.
 */
package outside

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.content.Context
import android.content.pm.PackageManager
import android.view.Gravity
import app.common.UsageScope
import com.meta.box.R
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.main.MainActivity
import com.meta.box.util.extension.dp
import app.dao.DaoHelper
import floatwindow.FloatWindowManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 检查未安装的游戏并显示提示
 */
class NoInstallCheckCoroutine(private val activity: MainActivity) {
    suspend fun run() {
        val list = DaoHelper.loadAll(OutsideFloatingManager.database.getSimpleUserDao())
        // The method returns without showing anything when the list is empty or every package is
        // installed. A record with a null or empty package name counts as not installed, so it can
        // be picked.
        val entity = list.firstOrNull { !isInstalled(OutsideFloatingManager.context, it.packageName) } ?: return
        withContext(Dispatchers.Main) {
            // 显示次数受开关配置限制
            val key = "key_no_install_show${entity.packageName}"
            val showCount = OutsideFloatingManager.metaKv.downloadKV.mmkv.getInt(key, 0)
            // With a limit of 3, stored counts 0, 1 and 2 each show the card and store 1, 2 and 3,
            // and the fourth call reads 3 and shows nothing. A limit of 0 never shows it.
            if (showCount < PandoraToggle.outsideNoInstallTimes) {
                OutsideFloatingManager.metaKv.downloadKV.mmkv.putInt(key, showCount + 1)
                EventTracker.trackEvent(EventCatalog.OUTSIDE_NO_INSTALL_SHOW)
                FloatWindowManager(activity)
                    .apply {
                        config.run {
                            setFloatTag("NO_INSTALL")
                            setGravity(Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM)
                            setOffsetPair(Pair(0, (-100).dp))
                            setDragEnable(false)
                            setShowPattern(UsageScope.CURRENT_ACTIVITY)
                        }
                        setLayout(
                            R.layout.float_outside_no_install,
                            ReadyGameCardBinder(
                                MetaAppInfoEntity(
                                    id = entity.gameId,
                                    packageName = entity.packageName.orEmpty(),
                                    displayName = entity.name,
                                    iconUrl = entity.iconUrl
                                )
                            )
                        )
                    }
                    .show()
            }
        }
    }

    /**
     * The check returns true only when the package manager finds the package. A null or empty name
     * returns false without querying.
     */
    private fun isInstalled(context: Context, packageName: String?): Boolean {
        if (packageName.isNullOrEmpty()) {
            return false
        }
        return try {
            // Packages removed with their data kept are not matched.
            context.packageManager.getApplicationInfo(
                packageName,
                0
            )
            true
        } catch (e: Throwable) {
            false
        }
    }
}
