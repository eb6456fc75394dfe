/*
 * Fetches a page of games on IO, pairs each with its app info by game id, converts them through
 * covertBean and posts them as Success.
 */
package belrebex

import com.meta.box.data.base.LoadType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun StorageSpaceClearViewModel.loadData(isRefresh: Boolean) {
    // one page of 30 games starting at the current offset
    val myGameInfoWrapperList = withContext(Dispatchers.IO) {
        // A null query result falls back to an empty list, so Success is posted with no rows.
        database.getSimpleUserDao().queryGames(totalCleared, 30)?.map {
            val metaAppInfo = database.getAppInfoDao().queryById(it.gameId)
            GameEntityPair(it, metaAppInfo, metaAppInfo?.isTsGame == true)
        } ?: arrayListOf()
    }
    gameListData.value = Pair(LoadType.Success, ArrayList(covertBean(myGameInfoWrapperList)))
}
