package app.home

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import logging.Logger2
import com.meta.box.data.model.MetaUserInfo
import com.meta.box.data.model.parental.ParentalModelUserProfile
import com.meta.box.ui.dialog.DialogManager2
import com.meta.box.ui.dialog.DialogQueue

class ParentalProfileObserver(private val fragment: HomeFragment) : Function1<ParentalModelUserProfile?, Unit> {
    override fun invoke(profile: ParentalModelUserProfile?) {
        var observerOption: LifecycleOwner = fragment.viewLifecycleOwner
        // Waits until the view is resumed before any dialog is shown; the job is cancelled with
        // the view lifecycle.
        observerOption.lifecycleScope.launchWhenResumed {
            // A null profile shows nothing. With no logged-in user, any profile with a non-null
            // uuid prompts.
            if (profile != null) {
                val currentUser: MetaUserInfo? = fragment.accountInteractor.userInfoData.value
                // Only prompt when the parental profile belongs to another account than the logged-in one
                if (profile.uuid != currentUser?.uuid) {
                    Logger2.log("ParentalModelLoginDialog showParentalModelDialog")
                    val dialog = fragment.parentalDialog
                    // Skips a second dialog while one is attached; otherwise it is shown in turn
                    // with the other queued dialogs.
                    if (dialog != null && dialog.isAdded) {
                        Logger2.log("ParentalModelLoginDialog Already showing")
                    } else {
                        DialogManager2.withQueue(DialogQueue.DefaultDialogQueue) {
                            ParentalModelDialogContinuation(profile, fragment, fragment).run()
                        }
                    }
                }
            }
        }
    }
}
