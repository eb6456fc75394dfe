/*
 * Creates a new FriendPlayedGamePagingSource on each call, backed by the view model's repository.
 */
package friend.played

class PlayedGameViewModelFactory(
    private val viewModel: PlayedGameViewModel,
) : () -> FriendPlayedGamePagingSource {

    override fun invoke(): FriendPlayedGamePagingSource {
        return FriendPlayedGamePagingSource(viewModel.repository)
    }
}
