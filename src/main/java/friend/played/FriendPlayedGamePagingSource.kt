/*
 * Loads one page of friends' played games per request. The key is an item offset that becomes a
 * 1-based server page index. The server page is filtered to entries whose bothFriend is true, and
 * the next key moves forward by loadSize while the server returns full pages. Refresh always
 * restarts from offset 0 because no refresh key is computed.
 */
package friend.played

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.data.api.MetaApiService
import com.meta.box.data.model.home.friend.FriendPlayedGame
import logging.Logger2

//游戏分页数据源
class FriendPlayedGamePagingSource(private val metaRepository: MetaApiService): PagingSource<Int,FriendPlayedGame>() {

    override fun getRefreshKey(state: PagingState<Int, FriendPlayedGame>): Int?  = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, FriendPlayedGame> {
        // Keys are item offsets; server pages are 1-based.
        val offset = params.key ?: 0
        // Example: offset 30 with loadSize 10 gives page 4, which covers server items 30 to 39.
        val pageIndex = offset / params.loadSize + 1
        Logger2.d("FriendPlayedGame-PagingSource load $pageIndex ${params.loadSize}")
        //实现网络请求
        val dataResult = metaRepository.getFriendPlayedGames(pageIndex, params.loadSize)
        // Filtering happens after the request; the end of paging is judged by the server page size.
        val rawData = dataResult.data
        val data = rawData?.filter {
            it.bothFriend
        }

        return if (dataResult.isSuccess && rawData != null && data != null) {
            // The unfiltered size is checked so that filtered-out entries cannot end paging early;
            // a full page of 10 with only 4 kept still yields a next key.
            if (rawData.size < params.loadSize) {
                Logger2.d("FriendPlayedGame-PagingSource load 到末尾了")
                LoadResult.Page(data, null, null)
            } else {
                //没到末尾就按正常处理
                Logger2.d("FriendPlayedGame-PagingSource load ${data.size}")
                LoadResult.Page(data, null, offset + params.loadSize)
            }
        } else {
            Logger2.d("FriendPlayedGame-PagingSource load Error")
            LoadResult.Error(Throwable(dataResult.message ?: ""))
        }
    }
}
