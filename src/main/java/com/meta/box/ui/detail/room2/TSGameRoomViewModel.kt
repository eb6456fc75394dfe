package com.meta.box.ui.detail.room2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.api.MetaApiService
import app.prinora.CreateVipRoomFlow
import app.prinora.TsVersionFlow
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.game.room.TSGameRoom
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Room list of one game (开黑房间): paged by the cursor maxId, the private room of the user first.
 */
class TSGameRoomViewModel(val api: MetaApiService) : ViewModel() {

    enum class LoadState { CLEAN, CLEAN_LOAD_MORE, APPEND, END, FAILED }

    var maxId = "0"
    val pageSize = 20

    val privateRoomLiveData = MutableLiveData<Boolean>()
    val roomsLiveData = MutableLiveData<Pair<LoadState, List<TSGameRoom>>>()

    fun loadRooms(gameId: Long, queryFlag: Boolean) {
        viewModelScope.launch(block = RefreshGameRoomListContinuation(this, gameId, queryFlag))
    }

    fun loadMoreRooms(gameId: Long, queryFlag: Boolean) {
        viewModelScope.launch(block = LoadMoreGameRoomListContinuation(this, gameId, queryFlag))
    }

    suspend fun resolveQueryParam(gameId: Long, queryFlag: Boolean): String = getTsGameVersion(gameId, queryFlag)

    // The rooms of a game are asked for by the game's TS version.
    suspend fun getTsGameVersion(gameId: Long, queryFlag: Boolean): String =
        TsVersionFlow(api.getExpandInfo(gameId.toString(), emptyMap())).first()

    fun searchRoom(roomId: String): Flow<DataResult<TSGameRoom>> = api.searchGameRoom(roomId)

    suspend fun createVipRoom(gameId: Long, roomTitle: String?, allowJoin: Boolean, allowFriendJoin: Boolean): Boolean {
        val version = getTsGameVersion(gameId, false)
        return CreateVipRoomFlow(api.createGamePrivateRoom(gameId, version, roomTitle, allowJoin, allowFriendJoin)).first()
    }
}
