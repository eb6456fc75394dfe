package belrebex

import com.meta.box.ui.space.StorageSpaceClearFragment
import com.meta.box.util.extension.setGone

class LoadingVisibilityHandler(private val fragment: StorageSpaceClearFragment) :
    Function1<Boolean?, Unit> {
    /**
     * True shows the loading view; false only hides it with setGone().
     */
    override fun invoke(status: Boolean?) {
        if (status == true) {
            fragment.showLoading()
        } else {
            fragment.binding.loadingView.setGone()
        }
    }
}
