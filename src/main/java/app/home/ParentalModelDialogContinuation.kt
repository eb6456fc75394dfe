package app.home

import androidx.fragment.app.Fragment
import app.dialog2.FragmentResultCallback
import com.meta.box.data.model.parental.ParentalModelUserProfile
import com.meta.box.ui.parental.ParentalModelLoginDialog
import com.meta.box.ui.parental.ParentalModelLoginDialogArgs
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Shows the parental-mode login dialog for profile over host and waits until it closes; the dialog
 * is kept in homeFragment.parentalDialog, so a second one is not shown while it is added.
 */
class ParentalModelDialogContinuation(
    private val profile: ParentalModelUserProfile,
    private val homeFragment: HomeFragment,
    private val host: Fragment,
) {
    suspend fun run() {
        val fragmentManager = host.childFragmentManager
        val dialog = ParentalModelLoginDialog()
        dialog.arguments = ParentalModelLoginDialogArgs(profile).toBundle()
        homeFragment.parentalDialog = dialog
        dialog.show(fragmentManager, ParentalModelLoginDialog.PARENTAL_MODEL_LOGIN)
        suspendCancellableCoroutine<Unit> { continuation ->
            fragmentManager.setFragmentResultListener(
                ParentalModelLoginDialog.REQUEST_KEY, dialog, FragmentResultCallback(continuation)
            )
        }
    }
}
