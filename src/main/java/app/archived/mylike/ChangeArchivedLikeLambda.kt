/*
 * Flips the like state of one archived game: it posts a Loading state that keeps the current list,
 * calls the repository, and on success edits that game's entry in place, then posts an Update
 * state with the same list. A failed result sends its message to keywordData.
 */
package app.archived.mylike

import androidx.constraintlayout.core.state.ListStatePoster
import app.result.RecommendState
import com.meta.box.data.base.LoadType

suspend fun changeArchivedLike(viewModel: ArchivedILikeViewModel, isLike: Boolean, gameId: Long) {
    val pair = viewModel.liveData.value
    val games = pair?.second
    // The existing games list is carried into the Loading state so the screen keeps its items
    // while the request runs.
    viewModel.liveData.value = Pair(RecommendState(status = LoadType.Loading), games)
    viewModel.metaRepository.changeArchivedLike(gameId.toString(), isLike).collect { result ->
        if (result.isSuccess) {
            val games = viewModel.liveData.value?.second ?: return@collect
            val game = games.firstOrNull { it.id == gameId } ?: return@collect
            val index = games.indexOf(game)
            if (index >= 0) {
                // On like, a loveQuantity of 5 becomes 6 with likeIt true; on unlike, 5 becomes 4
                // with likeIt false.
                games[index] = game.copy(
                    loveQuantity = if (isLike) game.loveQuantity + 1 else game.loveQuantity - 1,
                    likeIt = isLike
                )
                // hands the Update state and the edited list to the live data
                ListStatePoster.postListState(RecommendState(status = LoadType.Update), games, viewModel.liveData)
            } else {
                viewModel.keywordData.postValue(null)
            }
        } else {
            viewModel.keywordData.postValue(result.message)
        }
    }
}
