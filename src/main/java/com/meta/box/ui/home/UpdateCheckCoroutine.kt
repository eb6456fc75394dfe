/*
 * Shows the update dialog through the default dialog queue, and afterwards restarts the app-show
 * dialog flow when nothing is on screen. Order matters: the earlier app-show job is cancelled, a
 * dialog already showing is taken out of the queue, and only then is the update dialog queued.
 */
package com.meta.box.ui.home

import androidx.lifecycle.lifecycleScope
import com.meta.box.data.model.UpdateInfo
import com.meta.box.ui.dialog.DialogManager2
import com.meta.box.ui.dialog.DialogQueue
import com.meta.box.ui.main.MainFragment
import app.dialog2.FragmentHolder
import app.home.HomeFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun updateCheckCoroutine(
    fragment: HomeFragment,
    updateInfo: UpdateInfo
) {
    DialogManager2.job?.cancel(null)
    val currentDialog = DialogManager2.currentDialog
    if (currentDialog != null && currentDialog.isShowing()) {
        // a dialog that is already on screen must not be shown again from the queue
        DialogQueue.DefaultDialogQueue.dialogs.remove(DialogManager2.currentDialog)
    }
    // delay is cancellable, so if the calling coroutine is cancelled here, the update dialog is
    // never queued.
    delay(100L)
    DialogManager2.withQueue(DialogQueue.DefaultDialogQueue) {
        updateDialogCoroutine(fragment, updateInfo)
    }

    val owner = fragment.viewLifecycleOwner
    // Uses the parent MainFragment when there is one, and otherwise the home fragment itself.
    val holder = FragmentHolder(fragment.parentFragment as? MainFragment ?: fragment)
    val shownDialog = DialogManager2.currentDialog
    // The job cancelled at the start is relaunched only if no dialog is showing, and it runs once
    // the view lifecycle reaches RESUMED.
    if (!(shownDialog != null && shownDialog.isShowing())) {
        DialogManager2.job = owner.lifecycleScope.launchWhenResumed {
            DialogManager2.onAppShow(holder)
        }
    }
}

private suspend fun updateDialogCoroutine(
    fragment: HomeFragment,
    updateInfo: UpdateInfo
) {
    // Returns at once while isShown is set. The flag is set before suspending, so a second caller
    // does not open another dialog.
    if (UpdateDialogFragment.isShown) {
        return
    }

    UpdateDialogFragment.isShown = true
    // Suspends until the dialog invokes the callback. If it never does, this coroutine stays
    // suspended until it is cancelled.
    suspendCancellableCoroutine<Unit> {
        UpdateDialogFragment.show(fragment, updateInfo, ResumeContinuationAction(it))
    }
}
