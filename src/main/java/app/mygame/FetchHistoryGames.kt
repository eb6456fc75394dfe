/*
 * Builds the history list by combining local game info with the first page of the cloud game list,
 * and publishes a new result whenever either flow emits. A failed local read keeps any list
 * already shown but marks it failed. Otherwise, cloud entries, when present, are merged with local
 * ones, archived games are dropped, and the status becomes EMPTY or SUCCEED. Changed play
 * durations are also copied onto the played games list. Each result goes to
 * FetchHistoryGamesCollector, which stores it in secondaryListLiveData.
 */
package app.mygame

import app.result.ListStatus
import app.result.ListType
import app.result.PagedList
import com.meta.box.data.model.MyGameItem
import kotlinx.coroutines.flow.combine

internal suspend fun MyGameViewModel.fetchHistoryGames() {
        combine(metaRepository.getMyGameInfoFlow(), metaRepository.getMyGameListFlow(0)) { historyDefault, historyCloud ->
            val currentList = secondaryListLiveData.value?.allList
            // When the local read fails but items are already shown, those items are kept with a
            // FAILED status, so the list does not go blank on an error.
            if (!historyDefault.isSuccess && !currentList.isNullOrEmpty()) {
                PagedList<MyGameItem>(currentList, ListType.REFRESH, emptyList(), ListStatus.FAILED, historyDefault.message)
            } else {
                val data = historyDefault.data
                // Without cloud entries, the list is built from local data alone.
                val result = if (historyCloud.isNullOrEmpty()) {
                    if (historyDefault.isSuccess) {
                        val filtered = archiveInteractor.filterArchivedGames(toGameItems(data, inMyGame = false, isHistory = true))
                        if (filtered.isNullOrEmpty()) {
                            PagedList<MyGameItem>(ArrayList(), ListType.REFRESH, emptyList(), ListStatus.EMPTY, "")
                        } else {
                            PagedList<MyGameItem>(filtered, ListType.REFRESH, emptyList(), ListStatus.SUCCEED, "")
                        }
                    } else {
                        PagedList<MyGameItem>(ArrayList(), ListType.REFRESH, emptyList(), ListStatus.FAILED, historyDefault.message)
                    }
                } else if (!historyDefault.isSuccess) {
                    PagedList<MyGameItem>(ArrayList(), ListType.REFRESH, emptyList(), ListStatus.FAILED, historyDefault.message)
                } else {
                    val apps = updateGameEntities(data, historyCloud)
                    val filtered = archiveInteractor.filterArchivedGames(apps)
                    if (filtered.isNullOrEmpty()) {
                        PagedList<MyGameItem>(ArrayList(), ListType.REFRESH, emptyList(), ListStatus.EMPTY, "")
                    } else {
                        PagedList<MyGameItem>(filtered, ListType.REFRESH, emptyList(), ListStatus.SUCCEED, "")
                    }
                }
                // Sync changed play durations into the played games list
                if (historyDefault.isSuccess && !data.isNullOrEmpty()) {
                    val historyGamesOrNull = primaryListLiveData.value?.allList
                    if (!historyGamesOrNull.isNullOrEmpty()) {
                        for (game in historyGamesOrNull) {
                            // A match needs the same game id and a different duration. The first
                            // match updates the played entry in place, and its id is posted to
                            // gamesLiveData.
                            val target = data.firstOrNull { info ->
                                info.gameId == game.gameId && info.duration != game.entity.duration
                            }
                            if (target != null) {
                                game.entity.duration = target.duration
                                gamesLiveData.value = game.gameId
                            }
                        }
                    }
                }
                result
            }
        }.collect(FetchHistoryGamesCollector(this@fetchHistoryGames))
    }
