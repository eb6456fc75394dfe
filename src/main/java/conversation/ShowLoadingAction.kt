package conversation

import app.viewbinding.ConversationListBinding

class ShowLoadingAction(private val binding: ConversationListBinding, private val fragment: ConversationListFragment): () -> Unit {
    override fun invoke() {
        binding.loadingView.showLoading(true)
        fragment.loadFirstData()
    }
}
