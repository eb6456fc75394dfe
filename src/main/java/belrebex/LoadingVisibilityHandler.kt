package belrebex

import com.meta.box.ui.space.StorageSpaceClearFragment
import com.meta.box.util.extension.gone

class LoadingVisibilityHandler(private val fragment: StorageSpaceClearFragment) :
    Function1<Boolean, Unit> {
    /**
     * True shows the loading view; false only hides it with gone().
     */
    override fun invoke(status: Boolean) {
        if (status) {
            fragment.showLoading()
        } else {
            fragment.getBinding().loadingView.gone()
        }
    }
}
