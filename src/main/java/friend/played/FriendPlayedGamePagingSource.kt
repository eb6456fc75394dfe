package friend.played

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.data.api.MetaApiService
import com.meta.box.data.model.home.friend.FriendPlayedGame
import logging.Logger2

//游戏分页数据源
class FriendPlayedGamePagingSource(private val metaRepository: MetaApiService): PagingSource<Int,FriendPlayedGame>() {

    /**
     * No refresh key, so every refresh restarts from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, FriendPlayedGame>): Int?  = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, FriendPlayedGame> {
        // Pages are 1-based.
        val pageIndex = params.key ?: 1
        Logger2.d("FriendPlayedGame-PagingSource load $pageIndex ${params.loadSize}")
        //实现网络请求
        val dataResult = metaRepository.getFriendPlayedGames(pageIndex, params.loadSize)
        // Filtering after the request can shrink a full server page below loadSize, which then
        // ends paging early.
        val data = dataResult.data?.filter {
            it.bothFriend
        }

        return if (dataResult.isSuccess && data != null) {
            if (data.size < params.loadSize) {
                Logger2.d("FriendPlayedGame-PagingSource load 到末尾了")
                // prevKey is always null; the list only appends.
                LoadResult.Page(data, null, null)
            } else {
                //没到末尾就按正常处理
                Logger2.d("FriendPlayedGame-PagingSource load ${data.size}")
                LoadResult.Page(data, null, pageIndex + 1)
            }
        } else {
            Logger2.d("FriendPlayedGame-PagingSource load Error")
            // A null message becomes an empty error message.
            LoadResult.Error(Throwable(dataResult.message ?: ""))
        }
    }
}
