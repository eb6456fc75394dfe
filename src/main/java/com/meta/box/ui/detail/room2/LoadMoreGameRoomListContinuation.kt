/*
 * Fetches the next page of game rooms after the cursor held in viewModel.maxId and posts it to
 * roomsLiveData with a load state. On success the cursor moves to the returned maxId, and a page
 * shorter than pageSize signals that no more pages follow.
 */
package com.meta.box.ui.detail.room2

import com.meta.box.data.model.game.room.TSGameRoomList
import kotlinx.coroutines.CoroutineScope
import logging.Logger2

class LoadMoreGameRoomListContinuation(
    val viewModel: TSGameRoomViewModel,
    val gameId: Long,
    val queryFlag: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        Logger2.d("TSGameRoom-getGameRoomListV2-start")
        val queryParam = viewModel.resolveQueryParam(gameId, queryFlag)
        val result = viewModel.api.getGameRoomListV2(gameId, queryParam, viewModel.maxId, viewModel.pageSize)
        val data: TSGameRoomList? = result.data
        if (result.isSuccess && data != null) {
            viewModel.maxId = data.maxId
            // With pageSize 20, a page of 20 rooms posts APPEND while a page of 12 posts END.
            if (data.dataList.size >= viewModel.pageSize) {
                viewModel.roomsLiveData.postValue(Pair(TSGameRoomViewModel.LoadState.APPEND, data.dataList))
            } else {
                viewModel.roomsLiveData.postValue(Pair(TSGameRoomViewModel.LoadState.END, data.dataList))
            }
        } else {
            viewModel.roomsLiveData.postValue(Pair(TSGameRoomViewModel.LoadState.FAILED, emptyList()))
        }
    }
}
