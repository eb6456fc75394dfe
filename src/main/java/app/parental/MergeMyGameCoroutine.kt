/*
 * Merges play-history entities into the list of the user's games. gameIndex maps a gameId to its
 * position in resultList and is kept in step with it.
 */
package app.parental

import com.meta.box.data.model.MyGameInfoEntity
import com.meta.box.data.model.MyGameItem
import com.meta.box.data.model.UpdateMyGameInfoDuration

internal suspend fun mergeMyGameCoroutine(
    model: GameManagerModel,
    entities: List<MyGameInfoEntity>,
    gameIndex: HashMap<Long, Int>,
    resultList: ArrayList<MyGameItem>,
) {
    val repository = model.repositoryProvider.getSimpleUserDao()
    entities.forEach { entity ->
        val index = gameIndex[entity.gameId]
        // A known game is flagged as history. For a game already in My Games, a changed duration
        // is updated in memory and saved through the DAO.
        if (index != null) {
            val item = resultList[index]
            item.isHistoryGame = true
            if (item.inMyGame && item.entity.duration != entity.duration) {
                item.entity.duration = entity.duration
                repository.updateDuration(
                    UpdateMyGameInfoDuration(
                        gameId = entity.gameId,
                        duration = entity.duration,
                    ),
                )
            }
        } else if (gameIndex.size <= 100) {
            resultList.add(MyGameItem(entity = entity, inMyGame = false, isHistoryGame = true))
            gameIndex[entity.gameId] = resultList.lastIndex
        }
    }
}
