/*
 * Marks search results as locked when their game id matches one of the returned id strings. It
 * then posts the whole list to searchResultsData, even when nothing changed or the list is null.
 */
package app.parental

import androidx.lifecycle.MutableLiveData
import com.meta.box.data.model.search.SearchGameDisplayInfo

internal class LockedGameIdsApplier(
    private val manager: GameManagerSearchViewModel,
    private val displayInfos: ArrayList<SearchGameDisplayInfo>?
) : Function1<List<String>, Unit> {
    override fun invoke(ids: List<String>) {
        ids.forEach { entry: String ->
            displayInfos?.forEach { info: SearchGameDisplayInfo ->
                if (info.gameInfo.id == entry.toLong()) {
                    info.gameInfo.isLock = true
                }
            }
        }
        manager.searchResultsData.setValue(displayInfos)
    }
}
