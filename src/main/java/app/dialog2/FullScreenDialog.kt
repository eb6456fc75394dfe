package app.dialog2

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View

/**
 * Builds a cancelable dialog with [theme] whose window shows [view] full screen (centred, as the
 * other full-screen dialogs set it up). Any exception while building it makes this return null,
 * as [DialogHelper.createDialog] does.
 */
fun createFullScreenDialog(activity: Activity, context: Context, view: View, theme: Int): Dialog? {
    return runCatching {
        Dialog(activity, theme).apply {
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            DialogHelper.setupFullScreenDialog(activity, context, this, view, 17)
        }
    }.getOrNull()
}
