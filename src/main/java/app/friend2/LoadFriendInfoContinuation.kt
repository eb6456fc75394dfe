/*
 * Runs one friend-info fetch for a view model and stores the result in its friendInfo.
 */
package app.friend2

class LoadFriendInfoContinuation(
    private val viewModel: FriendInfoViewModel,
    private val uuid: String
) {
    suspend fun invoke() {
        viewModel.friendInfo.value = viewModel.metaRepository.getFriendInfo(uuid, false)
    }
}
