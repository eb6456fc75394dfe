/*
 * Passes true to the loading view's visibility helper only for a true value, so null acts like
 * false.
 */
package app.subscribe.board

import com.meta.box.util.extension.setVisibilityAnimatedPartial

class LoadingVisibilityObserver(
    private val fragment: HomeSubscribeBoardFragment
) : Function1<Boolean?, Unit> {
    override fun invoke(it: Boolean?) {
        fragment.binding.loadingView.setVisibilityAnimatedPartial(it == true)
    }

}
