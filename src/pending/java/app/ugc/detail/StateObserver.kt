package app.ugc.detail

import com.meta.box.data.interactor.SwitchObserver4
import com.meta.box.ui.detail.ugc.UgcDetailFragmentV2

class StateObserver(private val fragment: UgcDetailFragmentV2) :
    Function1<Int, Unit> {
    override fun invoke(state: Int) {
        when (state) {
            // State 1 animates the comment list height to 0.
            1 -> {
                fragment.animateListHeight({

                    fragment.createViewBinding().rvComment
                }, 0)
            }

            2 -> {

                // State 2 starts observing comment pages through the view lifecycle owner, so
                // observation ends with the view. Other states do nothing.
                fragment.viewModel8.commentPageLiveData.observe(
                    fragment.viewLifecycleOwner,
                    SwitchObserver4(11, CommentListHandler(fragment))
                )
            }

            else -> {

            }
        }
    }
}
