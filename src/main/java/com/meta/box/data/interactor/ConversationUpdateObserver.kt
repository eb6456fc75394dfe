/*
 * Forwards each received conversation into the interactor's conversation LiveData with postValue,
 * so it may run on any thread.
 */
package com.meta.box.data.interactor

import com.ly123.tes.mgs.metacloud.message.MetaConversation

class ConversationUpdateObserver(
    private val viewModel: ImInteractor,
) : (MetaConversation) -> Unit {

    override fun invoke(it: MetaConversation) {
        viewModel.conversationLiveData.postValue(it)
    }
}
