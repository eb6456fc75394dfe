package app.friendrequest

/**
 * Holds one state and passes it to whatever callback it is invoked with.
 */
class MainThreadDispatch(
    private val state: FriendRequestListViewModel.ActionState
) : Function1<(FriendRequestListViewModel.ActionState) -> kotlin.Unit, kotlin.Unit> {

    override fun invoke(callback: (FriendRequestListViewModel.ActionState) -> kotlin.Unit) {
        callback(state)
    }
}
