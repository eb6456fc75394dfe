package app.family

import android.content.Context
import app.navigation.NavigationHelper
import app.result.RecommendState
import app.viewbinding.CreateChildBinding
import app.viewbinding.CreatingBinding
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.editor.family.MyFamilyInfo
import com.meta.box.ui.editor.photo.RalviLiaActivity

class RalviLiaListenerImpl(
    private val fragment: ChildCreatedDialog
) : MyFamilyView {

    override fun showFamilyInfo(info: MyFamilyInfo) {
        // Dismiss first, allowing state loss so this still works after the host has saved its
        // state.
        fragment.dismissAllowingStateLoss()
        NavigationHelper.navigateToNewPhoto(fragment, info)
    }

    /**
     * Only a RalviLiaActivity host can start the launch; any other host does nothing.
     */
    override fun showEmpty() {
        (fragment.requireActivity() as? RalviLiaActivity)?.startGameLaunch()
    }

    /**
     * Follows the dialog's isViewAvailable(); the bindings below are only usable while it is true.
     */
    override fun isFamilyLoaded(): Boolean = fragment.isViewAvailable()

    override fun getAdapter(): CreatingBinding = fragment.binding.creatingBinding

    override fun onFamilyResult(loadStatus: RecommendState, result: DataResult<MyFamilyInfo>) {
        // no-op
    }

    override fun getBinding(): CreateChildBinding = fragment.binding.childBinding

    override fun getContext(): Context = fragment.requireContext()
}
