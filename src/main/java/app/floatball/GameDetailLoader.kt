/*
 * Combines the game-info and rating flows for one game id and writes each merged result into the
 * view model's game-detail state.
 */
package app.floatball

import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combineTransform

class GameDetailLoader(
    private val viewModel: GameDownloadedViewModel,
    private val gameId: Long,
) {
    suspend fun load() {
        viewModel.metaRepository.getGameInfoByIdFlow(gameId).combineTransform(
            viewModel.metaRepository.getRatingFlow(gameId),
        ) { c, d ->
            if (c.isSuccess && d.isSuccess) {
                emit(
                    DataResult.success(c.data?.copy(rating = d.data?.rating ?: 0.0))
                )
            } else {
                // If either result failed, the game-info result goes out unchanged, so a rating
                // failure keeps the game info's own rating; a missing rating on success becomes
                // 0.0.
                emit(c)
            }
        }.collect {
            viewModel.mutableGameDetail.value = it
        }
    }
}
