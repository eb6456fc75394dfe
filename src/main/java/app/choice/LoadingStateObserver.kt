/*
 * Shows the loading view while the flag is true and hides it otherwise.
 */
package app.choice

import com.meta.box.util.extension.setVisibleOrGone

class LoadingStateObserver(private val fragment: SubscribeTabFragment) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        fragment.binding.loadingView.setVisibleOrGone(it)
    }
}
