/*
 * Wraps one State so that calling the dispatcher with a receiver passes that state to it.
 */
package com.meta.box.ui.im.chatsetting

import com.meta.box.ui.im.chatsetting.RemarkViewModel.State

class StateDispatcher(private val state: State) : Function1<(State) -> Unit, Unit> {
    override fun invoke(receiver: (State) -> Unit) {
        receiver.invoke(state)
    }
}
