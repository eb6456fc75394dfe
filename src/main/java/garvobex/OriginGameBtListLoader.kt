/*
 * Loads the bt games of one origin game and publishes them paired with the origin entity. It also
 * caches the origin game and its first bt game.
 */
package garvobex

import com.meta.box.data.model.garvobex.GarvoBexInfoItem
import com.meta.box.data.model.game.MetaAppInfoEntity
import logging.Logger2

class OriginGameBtListLoader(
    private val entity: MetaAppInfoEntity,
    private val viewModel: GarvoBexViewModel,
) {

    suspend fun load() {
        viewModel.repository.getOriginGameBtList(entity.id).collect {
            Logger2.log("originGameGetBtList ${it.isSuccess}")
            if (it.isSuccess) {
                val list = it.data?.toMutableList()
                // Published on every successful emission, even when the list is null or empty.
                viewModel.garvoBexList.value = Pair(entity, list)
                // With no bt game, nothing is cached. Otherwise the origin item goes under the
                // origin key, and the first bt item goes under key_bt_game_info with the origin
                // game's id. Both writes follow the rating rule.
                val styleGarvoBex = it.data?.toMutableList()?.firstOrNull()
                styleGarvoBex?.let { garvoBexItem ->
                    val garvoBexInfoItem = GarvoBexInfoItem(
                        entity.id,
                        null,
                        entity.displayName ?: (entity.appName ?: ""),
                        entity.iconUrl ?: "",
                        entity.packageName,
                        entity.rating,
                    )
                    GarvoBexCache.setOriginGameInfo(entity.id.toString(), garvoBexInfoItem)
                    GarvoBexCache.setGarvoBexInfo(entity.id.toString(), garvoBexItem)
                }
            }
        }
    }
}
