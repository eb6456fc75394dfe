/*
 * Reloads the room list from the beginning and posts it to roomsLiveData in a single update. When
 * PandoraToggle.isOpenTsPrivateRoomToggle is set, it first fetches a private room and reports
 * whether one exists on privateRoomLiveData. It then requests the first page. The maxId it stores
 * becomes the cursor the load-more continuation reads next.
 */
package com.meta.box.ui.detail.room2

import com.meta.box.data.model.game.room.TSGameRoom
import com.meta.box.data.model.game.room.TSGameRoomList
import com.meta.box.function.pandora.PandoraToggle
import kotlinx.coroutines.CoroutineScope
import logging.Logger2

class RefreshGameRoomListContinuation(
    val viewModel: TSGameRoomViewModel,
    val gameId: Long,
    val queryFlag: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Resetting here makes the page request below start from "0" instead of from a cursor left
        // by an earlier load.
        viewModel.maxId = "0"
        val queryParam = viewModel.resolveQueryParam(gameId, queryFlag)
        val rooms = ArrayList<TSGameRoom>()
        if (PandoraToggle.isOpenTsPrivateRoomToggle) {
            Logger2.d("TSGameRoom-getGamePrivateRoom-start")
            val privateResult = viewModel.api.getGamePrivateRoom(gameId.toString(), queryParam)
            if (privateResult.isSuccess) {
                viewModel.privateRoomLiveData.postValue(privateResult.data != null)
                val privateRoom: TSGameRoom? = privateResult.data
                if (privateRoom != null) {
                    // Added before the page results so the private room heads the posted list.
                    rooms.add(privateRoom)
                }
            } else {
                viewModel.privateRoomLiveData.postValue(false)
            }
            Logger2.d("TSGameRoom-getGamePrivateRoom-end")
        }
        val result = viewModel.api.getGameRoomListV2(gameId, queryParam, viewModel.maxId, viewModel.pageSize)
        val data: TSGameRoomList? = result.data
        val loadType: TSGameRoomViewModel.LoadState
        if (result.isSuccess && data != null) {
            viewModel.maxId = data.maxId
            rooms.addAll(data.dataList)
            if (data.dataList.size >= viewModel.pageSize) {
                loadType = TSGameRoomViewModel.LoadState.CLEAN_LOAD_MORE
            } else {
                loadType = TSGameRoomViewModel.LoadState.CLEAN
            }
        } else {
            // A failed page request still posts CLEAN, carrying only the private room if one was
            // found, or an empty list.
            loadType = TSGameRoomViewModel.LoadState.CLEAN
        }
        viewModel.roomsLiveData.postValue(Pair(loadType, rooms))
    }
}
