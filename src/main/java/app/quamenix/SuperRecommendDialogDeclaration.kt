package app.quamenix

import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.dialog2.DialogSceneHandler
import app.dialog2.FragmentHolder
import com.meta.box.ui.dialog.DialogQueue
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The main screen's dialog queue entry for the super recommended game: shows QuameNixCouponDialog
 * for the game the activity's QuameNixViewModel still holds, and suspends until it is dismissed.
 */
object SuperRecommendDialogDeclaration : DialogSceneHandler<FragmentHolder> {

    private var shown = false

    override suspend fun onScene(queue: DialogQueue, scope: FragmentHolder): Boolean {
        val fragment = scope.fragment
        val viewModel = fragment.sharedViewModel<QuameNixViewModel>().value
        // Nothing to present: the next dialog of the queue is tried.
        val info = viewModel.quameNixInfo.value ?: return false
        val dialog = QuameNixCouponDialog()
        dialog.arguments = bundleOf("gameAndCouponInfo" to info)
        shown = true
        return suspendCancellableCoroutine {
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) it.cancel()
            }
            fragment.lifecycle.addObserver(observer)
            it.invokeOnCancellation { shown = false }
            // QuameNixCouponDialog sends "key.result" from onDismiss.
            fragment.childFragmentManager.setFragmentResultListener("key.result", fragment) { _, _ ->
                shown = false
                fragment.lifecycle.removeObserver(observer)
                if (it.isActive) it.resumeWith(Result.success(true))
            }
            dialog.show(fragment.childFragmentManager, "super_recommend_game")
        }
    }

    override fun isShowing() = shown
}
