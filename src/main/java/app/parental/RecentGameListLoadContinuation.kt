/*
 * Builds the recent-games list by combining two flows from metaApiService, the game-info result
 * and the my-game list requested with 0. Each combined emission becomes one PagedList, always of
 * REFRESH type with an empty append list. That list is filtered through GameController, its game
 * ids are gathered, and GameLockStatusSuspend is launched in viewModelScope with the ids, the
 * model and the list. The function stays suspended for as long as the combined flow keeps
 * emitting, since collect returns only when it completes.
 */
package app.parental

import app.mygame.ItemPackageKeyMapper
import app.mygame.PackageKeyMapper

import androidx.lifecycle.viewModelScope
import app.gamecontrol.GameController
import app.result.ListStatus
import app.result.ListType
import app.result.PagedList
import com.meta.box.data.model.MyGameItem
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * getRecentGameListData - 最近游戏列表加载
 * 
 * 此函数负责处理最近游戏列表加载时的异步操作和结果处理
 * 主要功能：
 * 1. 监听并整合我的游戏和游戏信息列表
 * 2. 构建最近游戏列表数据
 * 3. 处理加载状态和结果
 */
@Suppress("unused")
suspend fun GameManagerModel.getRecentGameListData() {

    // combine emits only after both flows have emitted once, then again whenever either one emits,
    // pairing the latest value of each.
    val gameInfoFlow = metaApiService.getMyGameInfoFlow()
    val myGameFlow = metaApiService.getMyGameListFlow(0)
    gameInfoFlow.combine(myGameFlow) { dataResult, myGameList ->
        val localData = recentGameLiveData.value?.allList
        // A failed fetch with earlier items keeps those items under FAILED status with the error
        // message. A failed fetch with nothing shown falls through to the branches below, which
        // give an empty FAILED list.
        if (!dataResult.isSuccess && !localData.isNullOrEmpty()) {
            PagedList(
                allList = localData,
                type = ListType.REFRESH,
                appendList = emptyList(),
                status = ListStatus.FAILED,
                errorMessage = dataResult.message
            )
        } else {
            val dataList = dataResult.data
            // With no my-game entries, the list comes straight from the game info, each entry
            // wrapped as MyGameItem(info, false, true); a null data list maps to null and so gives
            // EMPTY.
            when (myGameList.isNullOrEmpty()) {
                true -> {
                    if (dataResult.isSuccess) {
                        val mgiList = dataList?.map { info -> MyGameItem(info, false, true) }
                        if (mgiList.isNullOrEmpty()) {
                            PagedList(
                                allList = ArrayList(),
                                type = ListType.REFRESH,
                                appendList = emptyList(),
                                status = ListStatus.EMPTY,
                                errorMessage = ""
                            )
                        } else {
                            PagedList(
                                allList = ArrayList(mgiList),
                                type = ListType.REFRESH,
                                appendList = emptyList(),
                                status = ListStatus.SUCCEED,
                                errorMessage = ""
                            )
                        }
                    } else {
                        PagedList(
                            allList = ArrayList(),
                            type = ListType.REFRESH,
                            appendList = emptyList(),
                            status = ListStatus.FAILED,
                            errorMessage = dataResult.message
                        )
                    }
                }

                false -> {
                    if (dataResult.isSuccess) {
                        // When my-game entries exist, buildRecentGameList merges the two lists; a
                        // null or empty result gives EMPTY, not FAILED.
                        val data = buildRecentGameList(
                            gameInfoList = dataList,
                            myGames = myGameList
                        )
                        when (data.isNullOrEmpty()) {
                            true -> PagedList(
                                allList = ArrayList(),
                                type = ListType.REFRESH,
                                appendList = emptyList(),
                                status = ListStatus.EMPTY,
                                errorMessage = ""
                            )

                            false -> PagedList(
                                allList = data,
                                type = ListType.REFRESH,
                                appendList = emptyList(),
                                status = ListStatus.SUCCEED,
                                errorMessage = ""
                            )
                        }
                    } else PagedList(
                        allList = ArrayList(),
                        type = ListType.REFRESH,
                        appendList = emptyList(),
                        status = ListStatus.FAILED,
                        errorMessage = dataResult.message
                    )
                }
            }
        }
    }.collect {
        // If GameController.filter returns null, the unfiltered list is used instead. Here
        // appendList is always empty, so its filter has nothing to remove.
        val filterList = GameController.filter(it.allList, PackageKeyMapper) ?: it.allList
        val mutableList = filterList.toMutableList()
        val newAppendList =
            GameController.filter(it.appendList, ItemPackageKeyMapper) ?: it.appendList
        val userList = PagedList(
            allList = ArrayList(mutableList),
            type = it.type,
            appendList = newAppendList,
            status = it.status,
            errorMessage = it.errorMessage
        )
        // One id is collected per item, in list order, with duplicates kept.
        val gameIds = mutableListOf<Long>().apply {
            userList.allList.forEach { myGameItem ->
                add(myGameItem.gameId)
            }
        }
        // Launching a new coroutine lets collection move on to the next emission without waiting
        // for the lock-status check; an earlier check is not cancelled when a newer one starts.
        viewModelScope.launch {
            GameLockStatusSuspend(gameIds, this@getRecentGameListData, userList)
        }
    }
}
