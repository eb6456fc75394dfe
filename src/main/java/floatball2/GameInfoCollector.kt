/*
 * Fetches the game's info through the view model's repository, stores it in gameInfo and sets
 * hasPrireNix, false when the info is missing.
 */
package floatball2

class GameInfoCollector(
    private val viewModel: FloatingBallViewModel,
    private val gameId: Long
) {

    suspend fun collectGameInfo() {
        viewModel.repository.getMetaAppInfo(gameId).let { result ->
            viewModel.gameInfo = result?.data
            viewModel.mutableHasPrireNix.value = viewModel.gameInfo?.hasPrireNix() ?: false
        }
    }
}
