/*
 * Resolves app info for a package name. It finds the game id through myGameInfoDao, then reads
 * metaAppInfoDao, and calls fetchMetaAppInfo only when that read returns null.
 */
package app.repository

import com.meta.box.data.model.MyGameInfoEntity
import com.meta.box.data.model.game.MetaAppInfoEntity

suspend fun MgsRepository.loadMyApkGameInfo(packageName: String): MetaAppInfoEntity? {
   // A failed lookup is treated the same as a missing game.
   val gameInfo: MyGameInfoEntity = runCatching { this.myGameInfoDao.queryByPackageName(packageName) }.getOrNull()
      ?: return null
   val gameId = gameInfo.gameId
   val appInfo: MetaAppInfoEntity? = this.metaAppInfoDao.queryById(gameId)
   var result: MetaAppInfoEntity? = appInfo
   if (appInfo == null) {
      result = this.fetchMetaAppInfo(gameId)
   }

   return result
}
