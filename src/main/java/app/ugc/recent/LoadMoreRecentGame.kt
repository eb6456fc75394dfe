/*
 * Fetches the next page of recent plays for a load-more request and returns only entries whose
 * game id is not already in the state's list. The state snapshot is fixed when the object is
 * built.
 */
package app.ugc.recent

import com.meta.box.data.model.game.ugc.UgcRecentPlayInfo
import com.meta.box.ui.editor.recentplay.UgcRecentPlayModelState
import com.meta.box.ui.editor.recentplay.UgcRecentPlayViewModel
import kotlinx.coroutines.flow.first
import java.util.ArrayList
import java.util.HashSet

class LoadMoreRecentGame (
    private val model: UgcRecentPlayViewModel, private val state: UgcRecentPlayModelState)
    : suspend () -> List<UgcRecentPlayInfo> {
    override suspend fun invoke(): List<UgcRecentPlayInfo> {
        val fetchIndex = model.repository.getUgcRecentPlayList(state.page).first()
        val loadedGameIds = HashSet<Long>()
        loadedGameIds.addAll(state.list.map { it.gameId })
        val tempList=ArrayList<UgcRecentPlayInfo>()

        // A null result or a null data list leaves tempList empty.
        fetchIndex?.let {
            it.dataList?.let {
                model.addUniqueInfos(loadedGameIds, tempList, it)
            }
        }
        return tempList
    }

}
