package app.di2

import conversation.MessageViewModel
import app.di.params.a_2
import iy.h_2

/**
 * Each invoke builds a new MessageViewModel from one dependency in the scope.
 */
class MessageViewModelDefinition : Function2<h_2, a_2, MessageViewModel> {
    override fun invoke(scope: h_2, params: a_2): MessageViewModel {
        return MessageViewModel(scope.get())
    }
}
