/*
 * Merges game entities into an item list indexed by gameIdMap. Known ids are marked as history,
 * and for games in the user's list a changed duration is written to the item and the database.
 * Unknown ids are appended.
 */
package app.mygame

import com.meta.box.data.model.MyGameInfoEntity
import com.meta.box.data.model.MyGameItem
import com.meta.box.data.model.UpdateMyGameInfoDuration

suspend fun mergeDataList(
    viewModel: MyGameViewModel,
    entityList: List<MyGameInfoEntity>,
    gameIdMap: HashMap<Long, Int>,
    itemList: ArrayList<MyGameItem>
) {
    val dao = viewModel.db.getSimpleUserDao()
    entityList.forEach {
        val index = gameIdMap[it.gameId]
        if (index != null) {
            itemList[index].run {
                isHistoryGame = true
                if (inMyGame && itemList[index].entity.duration != it.duration) {
                    entity.duration = it.duration
                    dao.updateDuration(
                        UpdateMyGameInfoDuration(it.gameId, it.duration)
                    )
                }
            }
        } else {
            // Appends only while the map holds 100 or fewer ids, so it can reach 101. Recording
            // each new index sends later duplicates to the known-id branch.
            if (gameIdMap.size <= 100) {
                itemList.add(MyGameItem(it, false, true))
                val index = itemList.lastIndex
                gameIdMap[it.gameId] = index
            }
        }
    }
}
