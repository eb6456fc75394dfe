/*
 * Stores fetched extra info for a game in the view model and clears that game's running-request
 * mark.
 */
package app.appraise

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.game.GameExtraInfo
import com.meta.box.data.model.game.MetaAppInfoEntity
import kotlinx.coroutines.flow.FlowCollector

class LoadExtraInfoCollector(
    private val entity: MetaAppInfoEntity,
    private val viewModel: AppraiseViewModel
) : FlowCollector<DataResult<GameExtraInfo?>> {

    override suspend fun emit(value: DataResult<GameExtraInfo?>) {
        viewModel.likedGameIds.remove(entity.id)
        var data = value.data
        if (data != null && data.scoreInfo != null) {
            // Stamping the game id lets LoadExtraInfoJob reuse this info later when its
            // scoreInfo.gameId matches.
            data.scoreInfo!!.gameId = entity.id
        }
        viewModel.gameExtraInfoLiveData.value = entity.id to value.data
    }
}
