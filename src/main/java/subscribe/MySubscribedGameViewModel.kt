/*
 * Holds the subscribed-games screen state as LiveData: the current page, the selection and the
 * last deleted items. It also holds requestPage, the next page number that requestData asks for.
 * toMyGameItems maps server results to list items, and selectItem keeps the selection list in step
 * with each item's selected flag. Loading and deleting are extension functions that read and write
 * these same fields.
 */
package subscribe

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.api.MetaApiService
import app.result.PagedList
import com.meta.box.data.interactor.SubscribedGamePreloader
import com.meta.box.data.model.MyGameInfoEntity
import com.meta.box.data.model.MyGameItem
import com.meta.box.data.model.choice.ChoiceGameInfo

class MySubscribedGameViewModel(
    val metaRepository: MetaApiService,
    val gameSubscribeInteractor: SubscribedGamePreloader,
) : ViewModel() {

    /**
     * lazy creates each LiveData on first access.
     */
    val pageState by lazy {
        MutableLiveData<PagedList<MyGameItem>>()
    }

    val selectedItems by lazy {
        MutableLiveData<ArrayList<MyGameItem>>()
    }

    val deletedItems by lazy {
        MutableLiveData<List<MyGameItem>>()
    }

    /**
     * Starts at 1, is reset to 1 by a refresh, and goes up by one after each successful fetch.
     */
    var requestPage = 1

    val subscribeStatus = MutableLiveData<Pair<Long, Boolean>>()
    val subscribeStatusLive
        get() = subscribeStatus

    fun toMyGameItems(subscribedGameInfos: List<ChoiceGameInfo>?): ArrayList<MyGameItem>? {
        // Null or empty input gives null rather than an empty list; callers treat both cases with
        // isNullOrEmpty.
        if (subscribedGameInfos.isNullOrEmpty()) return null
        val myGameItems = arrayListOf<MyGameItem>()
        subscribedGameInfos.forEach {
            val gameInfoEntity = MyGameInfoEntity(
                gameId = it.id,
                packageName = it.packageName,
                name = it.displayName,
                iconUrl = it.iconUrl,
                appDownCount = it.appDownCount,
                briefIntro = it.briefIntro,
                cdnUrl = it.cdnUrl,
            )
            val myGameItem = MyGameItem(
                entity = gameInfoEntity,
                false,
                false,
            )
            // Keeps the source info so that deleteSubscribeGames can read its id later.
            myGameItem.choiceGameInfo = it
            myGameItems.add(myGameItem)
        }
        return myGameItems
    }

    fun selectItem(item: MyGameItem, isSelected: Boolean) {
        item.selected = isSelected
        val data = selectedItems.value ?: arrayListOf()
        if (item.selected) {
            // The contains check prevents a duplicate entry, using MyGameItem's own equality.
            if (!data.contains(item)) {
                data.add(item)
            }
        } else {
            data.remove(item)
        }
        // Assigning the same list object again still notifies observers.
        selectedItems.value = data
    }
}
