/*
 * Deletes subscribed games on the server and then mirrors the deletion in local state. Ids are
 * taken from each item's choiceGameInfo, and items without one are not sent. On each successful
 * result from the repository flow, matching games are removed in place from selectedItems and from
 * the page list. deletedItems is then set to the whole input list.
 */
package subscribe

import app.result.ListStatus
import app.result.ListType
import app.result.PagedList
import com.meta.box.data.model.MyGameItem

suspend fun MySubscribedGameViewModel.deleteSubscribeGames(dataList: List<MyGameItem>) {
    val ids = arrayListOf<String>()
    dataList.forEach {
        val choiceGameInfo = it.choiceGameInfo
        val id = choiceGameInfo?.id
        if (id != null) {
            ids.add(id.toString())
        }
    }
    // Failed results are ignored, so local lists stay unchanged when the server delete fails.
    metaRepository.deleteSubscribedGames(ids).collect {
        if (it.isSuccess) {
            val data = selectedItems.value
            val list = pageState.value?.allList
            // Drop each deleted game from the selection and from the shown list
            dataList.forEach {
                val choiceGameInfo = it.choiceGameInfo
                val id = choiceGameInfo?.id
                if (id != null) {
                    // Matching compares the id as a Long with gameId; for example, id 42 removes
                    // the first item whose gameId is 42L and no later duplicate.
                    val i = data?.indexOfFirst { myGameItem ->
                        id.toLong() == myGameItem.gameId
                    } ?: -1
                    if (i >= 0) {
                        data?.removeAt(i)
                    }

                    val ii = list?.indexOfFirst { myGameItem ->
                        id.toLong() == myGameItem.gameId
                    } ?: -1
                    if (ii >= 0) {
                        list?.removeAt(ii)
                    }
                }
            }
            // This includes input items that had no id and so were never sent or removed.
            deletedItems.value = dataList
            // The removals above mutate the lists without notifying observers. pageState is only
            // re-set when nothing remains, which produces an EMPTY page.
            if (pageState.value?.allList?.isEmpty() == true)
                pageState.value = if (pageState.value?.allList?.isEmpty() == true) {
                    PagedList(
                        arrayListOf(),
                        ListType.REFRESH, emptyList(),
                        ListStatus.EMPTY,
                        ""
                    )
                } else {
                    PagedList(
                        list!!, ListType.REFRESH, emptyList(),
                        ListStatus.SUCCEED,
                        ""
                    )
                }
        }
    }
}
