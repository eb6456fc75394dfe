/*
 * Pushes UI states after a game's file has downloaded and starts the matching install. run() takes
 * snapshots of the game-info cache, under its lock, and of the status-flow cache. It keeps the
 * status-flow entries whose package matches the entity and whose gid is still in the game-info
 * cache. With flag 0 it emits DownloadSuccess, then either installs the APK or marks the game
 * installed. With any other flag it emits DownloadSuccess and UpdatePackDownload, then installs an
 * update pack. In both paths interceptors can take over the install.
 */
package com.meta.box.data.interactor

import android.content.Context
import android.content.pm.ApplicationInfo
import com.meta.box.data.model.game.Extra
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.game.UIState
import com.meta.box.function.analytics.resid.ResIdBean
import extensions.createDefault
import java.io.File

class GameStatusSyncCoroutine(
    private val listener: UniGameStatusInteractor.StatusListener,
    private val entity: MetaAppInfoEntity,
    private val interactor: UniGameStatusInteractor,
    private val flag: Int,
    private val file: File
){

    suspend fun run(){
        // The snapshot is taken under the cache's own lock, so the containsKey checks below work
        // on one consistent view.
        val cachedGames = synchronized(listener.interactor.gameInfoCache) {
            listener.interactor.gameInfoCache.snapshot()
        }
        var targetEntities = listener.interactor.statusFlowCache.snapshot().entries.toList()
        targetEntities = targetEntities.filter { it.key.pkg == entity.packageName }
        // Only identities whose game is still present in the cache
        val validEntities = targetEntities.filter { cachedGames.containsKey(it.key.gid) }

        validEntities.forEach {
            val statusFlow = it.value.first
            val meId = it.key.gid
            // The extra is looked up by the entity's id, while the game info below is loaded by
            // each entry's gid.
            val gid = entity.id
            val muaExtra: Extra? = synchronized(interactor.extraCache) {
                interactor.extraCache.get(gid)
            }
            val muaSdkConfig = interactor.loadGameInfo(meId, false)
            if (flag == 0) {
                statusFlow.emit(UIState.DownloadSuccess(muaSdkConfig, muaExtra))
                // A missing ResIdBean falls back to a default one, so the install call always gets
                // a non-null bean.
                var metaResIdBean: ResIdBean? = interactor.metaKV.resIdKV().getResIdBean(muaSdkConfig.packageName)
                if (metaResIdBean == null) {
                    metaResIdBean = ResIdBean()
                }
                // The APK install runs only when the package is not on the device yet. Otherwise
                // the flow gets InstalledComplete and then Installed.
                if (muaSdkConfig.isInstallSystem && !isInstalled(interactor.context, muaSdkConfig.packageName)) {
                    // An interceptor returning true takes over the install
                    val handled = interactor.interceptors.firstOrNull { interceptor ->
                        interceptor.intercept(muaSdkConfig, flag)
                    }
                    // firstOrNull stops at the first interceptor that returns true, so later ones
                    // are not asked; null means none took over.
                    if (handled == null) {
                        interactor.installApk(muaSdkConfig, file, metaResIdBean)
                    }
                } else {
                    statusFlow.emit(UIState.InstalledComplete(muaSdkConfig, muaExtra))
                    statusFlow.emit(UIState.Installed(muaSdkConfig, muaExtra))
                }
            } else {
                // Every nonzero flag takes this path, which ends in an update pack install unless
                // an interceptor claims it.
                statusFlow.emit(UIState.DownloadSuccess(muaSdkConfig, muaExtra))
                statusFlow.emit(UIState.UpdatePackDownload(muaSdkConfig, muaExtra))
                var metaResIdBean: ResIdBean? = interactor.metaKV.resIdKV().getResIdBean(muaSdkConfig.packageName)
                if (metaResIdBean == null) {
                    metaResIdBean = ResIdBean()
                }
                // An interceptor returning true takes over the update pack install
                val handled = interactor.interceptors.firstOrNull { interceptor ->
                    interceptor.intercept(muaSdkConfig, flag)
                }
                if (handled == null) {
                    interactor.installUpdatePack(muaSdkConfig, file, metaResIdBean)
                }
            }
        }
    }

    /**
     * Returns false for a null or empty name and for any lookup failure, such as
     * NameNotFoundException for a package not on the device.
     */
    private fun isInstalled(context : Context ,pkg: String?): Boolean {
        if (pkg.isNullOrEmpty()) return false
        return try {
            val info: ApplicationInfo? = runCatching {
                context.getPackageManager().getApplicationInfo(pkg, 0)
            }.getOrNull()
            info != null
        } catch (e: Exception) {
            false
        }
    }
}
