package choice

import com.meta.box.util.extension.gone
import com.meta.box.util.extension.setVisibilityAnimatedPartial

/**
 * 根据加载状态切换加载视图的观察者。
 */
class LoadingVisibilityHandler(private val fragment: ChoiceHomeFragment) : Function1<Boolean?, Unit> {
    override fun invoke(boolean: Boolean?) {
        // True shows the loading view with its loading state. False hides it and does nothing
        // more.
        if (boolean == true) {
            fragment.binding.loadingView.setVisibilityAnimatedPartial()
            fragment.binding.loadingView.showLoading(false)
        } else {
            fragment.binding.loadingView.gone(true)
        }
    }
}
