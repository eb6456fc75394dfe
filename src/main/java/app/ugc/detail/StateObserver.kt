package app.ugc.detail

import com.meta.box.data.interactor.SwitchObserver
import com.meta.box.ui.detail.ugc.UgcDetailFragmentV2

class StateObserver(private val fragment: UgcDetailFragmentV2) :
    Function1<Int, Unit> {
    override fun invoke(state: Int) {
        when (state) {
            // State 1 animates the comment list height to 0.
            1 -> {
                // updateCover animates the
                // list's height, binding is the view binding, viewModel.commentRepliesLiveData the pages.
                fragment.updateCover({

                    fragment.binding.rvComment
                    // With the strip closed the sort's load is over: the cover goes and the next sort is taken.
                    fragment.hideComments()
                }, 0)
            }

            2 -> {

                // State 2 starts observing comment pages through the view lifecycle owner, so
                // observation ends with the view. Other states do nothing.
                fragment.viewModel.commentRepliesLiveData.observe(
                    fragment.viewLifecycleOwner,
                    @Suppress("UNCHECKED_CAST")
                    SwitchObserver(11, CommentListHandler(fragment) as (Any?) -> Unit)
                )
            }

            else -> {

            }
        }
    }
}
