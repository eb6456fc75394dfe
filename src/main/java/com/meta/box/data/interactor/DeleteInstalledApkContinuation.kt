/*
 * Handles a package that has just been installed. Its app info is looked up in one Room
 * transaction and is kept only when DaoHelper.hasMyGame is true for its id. Then the APP_INSTALLED
 * event is reported, OutsideInstallingFinishedEvent is posted and the downloaded apk file is
 * deleted.
 */
package com.meta.box.data.interactor

import app.analytics.AdReporter
import app.analytics.EventTracker
import app.analytics.EventCatalog
import androidx.room.withTransaction
import app.dao.DaoHelper
import com.meta.box.data.local.AppDatabase
import com.meta.box.data.model.event.OutsideInstallingFinishedEvent
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.analytics.resid.ResIdUtils
import com.meta.box.function.metaverse.KoinHolder
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

internal suspend fun dellInstalled(resIdBean: ResIdBean?, packageName: String) {
    // error throws IllegalStateException when Koin has not been started, before any database work
    // runs.
    val koinApplication = KoinHolder.koinApplication ?: error("KoinApplication has not been started")
    val database = koinApplication.koin.get<AppDatabase>()
    // Only app infos that still have an installed record are handled
    val info = database.withTransaction {
        val appInfo = database.getAppInfoDao().queryByPackageName(packageName)
        // A missing app info or a null id makes the transaction return null, so nothing is
        // reported or deleted.
        if (appInfo?.id == null) return@withTransaction null
        if (DaoHelper.hasMyGame(database.getSimpleUserDao(), appInfo.id)) appInfo else null
    }
    if (info != null && info.packageName == packageName) {
        val params = hashMapOf<String, Any>("pkgName" to info.packageName)
        if (resIdBean != null) {
            // ResId parameters are merged only when a ResIdBean was given; otherwise pkgName is
            // the only parameter.
            params.putAll(ResIdUtils.buildReportParams(resIdBean, false))
        }
        AdReporter.reportAdAnalyticSimple(EventCatalog.APP_INSTALLED, HashMap<String, Any?>(params), info.packageName, resIdBean)
        EventBus.getDefault().post(OutsideInstallingFinishedEvent(info))
        val application = KoinHolder.koinApplication ?: error("KoinApplication has not been started")
        val file = application.koin.get<GameDownloaderInteractor>().getApkFile(info)
        // runCatching swallows exceptions from exists or delete, so a file failure never escapes
        // this function; the log line runs after the delete call.
        runCatching {
            if (file.exists()) {
                file.delete()
                Timber.d("handlePackageChanged installed app:%s, and delete apk file:%s", info.displayName, file)
            }
        }
    }
}
