package app.family

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.editor.family.MyFamilyInfo
import com.meta.box.ui.editor.photo.RalviLiaActivity
import com.meta.box.util.extension.setResultListenerFromActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.navigation.CallbackInvoker
import app.navigation.NavigationHelper
import app.result.RecommendState
import util.glide.TransparentBoundCrop
import app.viewbinding.CreateChildBinding
import app.viewbinding.CreatingBinding

class FamilyMatchUiImpl(private val fragment: MyFamilyMatchFragment) : MyFamilyView {

    override val binding: CreateChildBinding get() = fragment.binding3.includeChild

    override val adapter: CreatingBinding get() = fragment.binding3.includeCreating

    override val context: Context get() = fragment.requireContext()

    override fun showFamilyInfo(info: MyFamilyInfo) {
        NavigationHelper.navigateToNewPhoto(fragment, info)
    }

    override fun showEmpty() {
        (fragment.requireActivity() as? RalviLiaActivity)?.showEmptyView()
    }

    override fun isFamilyLoaded(): Boolean = fragment.hasView()

    override fun onFamilyResult(
        loadStatus: RecommendState,
        result: DataResult<MyFamilyInfo>
    ) {
        fragment.binding3.refreshLayout.isRefreshing = false
        fragment.binding3.loadingView.hide()
        if (loadStatus.status == LoadType.Update && loadStatus.message == "new_child") {
            showChildCreatedDialog()
        }
        if (!result.isSuccess) {
            return
        }
        val myFamilyInfo = result.data
        val hasFamily = myFamilyInfo?.hasFamily() == true
        val childRoleKey = myFamilyInfo?.childRoleKey
        if (loadStatus.status == LoadType.Refresh && hasFamily && childRoleKey.isNullOrEmpty()) {
            fragment.cancelAnimator()
            arrayOf(
                fragment.binding3.vArrow1,
                fragment.binding3.vArrow2,
                fragment.binding3.vArrow3
            ).forEach { view ->
                view.visibility = View.INVISIBLE
            }
            fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                fragment.playArrowAnimation()
            }
        } else {
            fragment.matchController?.resetScale(true)
            fragment.cancelAnimator()
        }

        val hasUser = !fragment.viewModel.pairListLiveData.value?.second.isNullOrEmpty()
        val count = fragment.binding3.vpCompanion.adapter?.itemCount ?: 0
        fragment.showState(
            hasFamily,
            hasUser,
            false
        )
        fragment.binding3.vpCompanion.isVisible = !hasFamily
        fragment.binding3.ivArrowPrev.isVisible =
            !hasFamily && count > 0 && fragment.binding3.vpCompanion.currentItem > 0
        fragment.binding3.ivArrowNext.isVisible =
            !hasFamily && count > 0 && fragment.binding3.vpCompanion.currentItem < fragment.getLastIndex()

        fragment.binding3.includeTargetUser.root.isVisible = myFamilyInfo != null
        if (myFamilyInfo == null) {
            return
        }
        Glide.with(fragment)
            .load(myFamilyInfo.targetUserImage)
            .transform(TransparentBoundCrop(5))
            .into(fragment.binding3.includeTargetUser.ivUserImage)
        fragment.binding3.includeTargetUser.tvNickname.text = myFamilyInfo.targetUserNickname
    }

    private fun showChildCreatedDialog() {
        val fragment = this.fragment
        // Stop observing the view model while the dialog is shown
        fragment.matchController?.let { controller ->
            controller.lifecycleOwner?.let { owner ->
                val viewModel = controller.viewModel
                viewModel.matchInfoLiveData.removeObservers(owner)
                viewModel.familyInfoSource.removeObservers(owner)
                viewModel.childLiveData.removeObservers(owner)
                viewModel.loadingSource.removeObservers(owner)
            }
            controller.resetScale(null)
            controller.released = true
        }
        // Resume observing and replay the latest family result once the dialog reports back
        fragment.setResultListenerFromActivity("key_result_child_created_dialog", fragment, CallbackInvoker {
            fragment.matchController?.let { controller ->
                controller.observeData()
                controller.viewModel.familyInfoSource.value?.let { pair ->
                    controller.handleFamilyResult(pair.first, pair.second)
                }
                controller.released = false
            }
        })
        ChildCreatedDialog().show(fragment.childFragmentManager, "ChildCreatedDialog")
    }
}
