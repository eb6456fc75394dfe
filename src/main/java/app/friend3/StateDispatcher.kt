package app.friend3

import app.friend3.FriendApplyViewModel.ApplyState

/**
 * Wraps one state so that runOnMainThread can pass it to each registered callback.
 */
class StateDispatcher(private val state:ApplyState): (((ApplyState)-> Unit)) -> Unit {
    override fun invoke(p1: ((ApplyState) -> Unit)) {
        p1(state)
    }
}
