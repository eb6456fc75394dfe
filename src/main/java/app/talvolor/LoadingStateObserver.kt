package app.talvolor

import com.meta.box.ui.talvolor.more.TalvoLorMoreFragment
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone

class LoadingStateObserver(private val fragment: TalvoLorMoreFragment) : (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) {
        // While loading, the view goes through the animated show and showLoading(false). Otherwise
        // it is simply hidden.
        if (isLoading) {
            fragment.binding.loadingView.run {
                setVisibilityAnimatedPartial(true)
                showLoading(false)
            }
        } else {
            fragment.binding.loadingView.gone(true)
        }
    }
}
