package dialogs

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.view.WindowManager

/**
 * Window set-up for the audio module's confirm dialogs (AudioPermissionActivity passes view,
 * dialog, width ratio, gravity 17), as
 * app.dialog2.DialogHelper.setupFullScreenDialog does.
 */
class DialogHelper {

    /**
     * Puts view in dialog's window without a title, on a transparent background, at gravity; a
     * non-null widthRatio sizes the width as that share of the screen width, else it wraps.
     */
    fun setupContentView(view: View, dialog: Dialog, widthRatio: Float?, gravity: Int) {
        val window = dialog.window ?: return
        // requestFeature must run before setContentView, or Android throws.
        window.requestFeature(Window.FEATURE_NO_TITLE)
        window.setBackgroundDrawable(ColorDrawable(0))
        window.decorView.setPadding(0, 0, 0, 0)
        window.setContentView(view)
        val attributes = window.attributes
        attributes.width = if (widthRatio != null) {
            (view.resources.displayMetrics.widthPixels * widthRatio).toInt()
        } else {
            WindowManager.LayoutParams.WRAP_CONTENT
        }
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.gravity = gravity
        window.attributes = attributes
    }
}
