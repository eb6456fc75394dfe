package app.startup3

import android.content.pm.ApplicationInfo
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.startup.StartupProject
import com.meta.box.app.initialize.UserInstalledPkgBean
import com.meta.box.util.GsonUtil
import kotlinx.coroutines.CoroutineScope

/**
 * Reports the apps the user installed (system apps left out), with their install and update
 * times.
 */
class InstalledPkgReportTask(private val project: StartupProject) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val pm = project.application.packageManager
        val list = pm.getInstalledPackages(0)
            .filter { it.applicationInfo != null && it.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM == 0 }
            .map {
                UserInstalledPkgBean(
                    it.packageName,
                    it.applicationInfo.loadLabel(pm).toString(),
                    it.firstInstallTime,
                    it.lastUpdateTime
                )
            }
        EventTracker.trackWithMap(EventCatalog.INSTALLED_PKG_LIST, mapOf("list" to GsonUtil.gson.toJson(list)))
    }
}
