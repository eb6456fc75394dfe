/*
 * Adapts MyFamilyMatchFragment to the MyFamilyView interface by exposing its bindings and context
 * and turning family load results into screen state. onFamilyResult is the main path. It clears
 * the refresh and loading indicators, may open the child-created dialog, and on success chooses
 * between the arrow animation and a scale reset. It then sets pager and arrow visibility and fills
 * the partner card. showChildCreatedDialog detaches the match controller's observers and marks it
 * destroyed until the dialog's result callback reattaches them, so the two halves must stay
 * paired.
 */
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

    override fun getBinding(): CreateChildBinding = fragment.binding.includeChild

    override fun getAdapter(): CreatingBinding = fragment.binding.includeCreating

    override fun getContext(): Context = fragment.requireContext()

    override fun showFamilyInfo(info: MyFamilyInfo) {
        NavigationHelper.navigateToNewPhoto(fragment, info)
    }

    override fun showEmpty() {
        (fragment.requireActivity() as? RalviLiaActivity)?.startGameLaunch()
    }

    /**
     * Returns fragment.hasView(), so it reflects the fragment's view state rather than whether any
     * family data arrived.
     */
    override fun isFamilyLoaded(): Boolean = fragment.hasView()

    override fun onFamilyResult(
        loadStatus: RecommendState,
        result: DataResult<MyFamilyInfo>
    ) {
        // Indicators are cleared before any early return, so failed results also stop the spinner.
        fragment.binding.refreshLayout.isRefreshing = false
        fragment.binding.loading.hide()
        // This check comes before the success check, so an Update carrying "new_child" opens the
        // dialog even when the result failed.
        if (loadStatus.status == LoadType.Update && loadStatus.message == "new_child") {
            showChildCreatedDialog()
        }
        // A failed result leaves pager, arrows and partner card as they were.
        if (!result.isSuccess) {
            return
        }
        val myFamilyInfo = result.data
        // Null data counts as having no family.
        val hasFamily = myFamilyInfo?.hasFamily() == true
        val childRoleKey = myFamilyInfo?.childRoleKey
        // Animation runs only on a Refresh where the user has a family but no child role key. An
        // Update with the same data takes the else branch instead.
        if (loadStatus.status == LoadType.Refresh && hasFamily && childRoleKey.isNullOrEmpty()) {
            fragment.cancelAnimator()
            // The arrows are hidden first so the animation starts from invisible views.
            arrayOf(
                fragment.binding.vArrow1,
                fragment.binding.vArrow2,
                fragment.binding.vArrow3
            ).forEach { view ->
                view.visibility = View.INVISIBLE
            }
            // Launched in the view lifecycle scope, so the coroutine is cancelled when the
            // fragment's view is destroyed.
            fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                PlayArrowAnimRoutine(fragment)()
            }
        } else {
            // With no matchController only cancelAnimator runs.
            fragment.matchController?.resetScale(true)
            fragment.cancelAnimator()
        }

        // A null LiveData value or a null or empty user list gives hasUser false.
        val hasUser = !fragment.viewModel.pairListLiveData.value?.second.isNullOrEmpty()
        val count = fragment.binding.companionPager.adapter?.itemCount ?: 0
        fragment.showState(
            hasFamily,
            hasUser,
            false
        )
        // The pager and its arrows show only without a family. For example, with count 3 and
        // currentItem 0, prev is hidden and next shows if getLastIndex() is above 0.
        fragment.binding.companionPager.isVisible = !hasFamily
        fragment.binding.ivArrowPrev.isVisible =
            !hasFamily && count > 0 && fragment.binding.companionPager.currentItem > 0
        fragment.binding.ivArrowNext.isVisible =
            !hasFamily && count > 0 && fragment.binding.companionPager.currentItem < fragment.getLastIndex()

        // With null data the partner card is hidden and the return skips the image load.
        fragment.binding.otherInclude.root.isVisible = myFamilyInfo != null
        if (myFamilyInfo == null) {
            return
        }
        // Glide.with(fragment) ties the request to the fragment's lifecycle.
        Glide.with(fragment)
            .load(myFamilyInfo.targetUserImage)
            .transform(TransparentBoundCrop(5))
            .into(fragment.binding.otherInclude.ivImage)
        fragment.binding.otherInclude.tvMyName.text = myFamilyInfo.targetUserNickname
    }

    private fun showChildCreatedDialog() {
        val fragment = this.fragment
        // Stop observing the view model while the dialog is shown
        fragment.matchController?.let { controller ->
            controller.lifecycleOwner?.let { owner ->
                val viewModel = controller.viewModel
                viewModel.toastMessageSource.removeObservers(owner)
                viewModel.familyInfoSource.removeObservers(owner)
                viewModel.childResultSource.removeObservers(owner)
                viewModel.loadingSource.removeObservers(owner)
            }
            controller.resetScale(null)
            // isDestroyed stays true while observers are detached and is cleared only in the
            // dialog callback below.
            controller.isDestroyed = true
        }
        // Resume observing and replay the latest family result once the dialog reports back
        fragment.setResultListenerFromActivity("key_result_child_created_dialog", fragment, CallbackInvoker {
            // The controller is looked up again when the callback fires, so it acts on whichever
            // controller exists then.
            fragment.matchController?.let { controller ->
                controller.observeViewModel()
                // The last family result is replayed only if the source holds a value; otherwise
                // only observers are restored.
                controller.viewModel.familyInfoSource.value?.let { pair ->
                    controller.onLoadResult(pair.first, pair.second)
                }
                controller.isDestroyed = false
            }
        })
        // The result listener is registered before the dialog is shown.
        ChildCreatedDialog().show(fragment.childFragmentManager, "ChildCreatedDialog")
    }
}
