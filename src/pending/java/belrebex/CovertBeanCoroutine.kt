/*
 * Turns game and app-info pairs into SpaceGameInfo rows with APK and data sizes, on the IO
 * dispatcher. Games with no package name, with loadPercent below 1, or flagged isTsGame are
 * dropped first. Virtual-assist games get their sizes from the AssistPlugin bridge. Others use
 * their downloaded files and the interactor's cache size.
 */
package belrebex

import assist.AssistPlugin
import com.meta.box.data.interactor.SpaceManagementInteractor
import com.meta.box.data.model.SpaceGameInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun StorageSpaceClearViewModel.covertBean(list: List<GameEntityPair>): List<SpaceGameInfo> = withContext(Dispatchers.IO) {
    val mid = list
        .filter { !it.myGameInfo.packageName.isNullOrEmpty() && it.myGameInfo.loadPercent >= 1f && !it.isTsGame }
        .map {
            val packageName = it.myGameInfo.packageName ?: ""
            val gameId = it.myGameInfo.gameId
            if (it.metaAppInfo?.isVirtualAssist == true) {
                val apkSize = AssistPlugin.bridge.getGameApkUseSize(it.myGameInfo.gameId, packageName)
                val dataSize = AssistPlugin.bridge.getGameDataUseSize(it.myGameInfo.gameId, packageName)
                SpaceGameInfo(gameId, packageName, it.myGameInfo.name, it.myGameInfo.iconUrl, apkSize, dataSize)
            } else {
                val apkSize = SpaceManagementInteractor.getFilesSize(myGameInteractor.downloadInteractor.getGameFiles(packageName))
                val dataSize = myGameInteractor.getGameCacheSize(packageName)
                SpaceGameInfo(gameId, packageName, it.myGameInfo.name, it.myGameInfo.iconUrl, apkSize, dataSize)
            }
        }
    // Games that use no space in either part, for example apkSize 0 and dataSize 0, are left out.
    mid.filter { it.apkSize > 0 || it.dataSize > 0 }
}
