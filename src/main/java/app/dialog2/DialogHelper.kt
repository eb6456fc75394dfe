/*
 * Configures Android Dialog windows in two layouts. The full-screen layout fills the display over
 * a dimmed backdrop; the bottom layout spans the width, wraps its content height and sits at the
 * bottom without dimming. Both copy the activity's display-cutout mode on Android P and later,
 * request no title, use a transparent background and clear the decor padding. createDialog builds
 * a cancelable dialog and applies the bottom layout to it.
 */
package app.dialog2

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.core.content.ContextCompat

object DialogHelper {
    fun createDialog(
        activity: Activity,
        context: Context,
        layout: FrameLayout,
        theme: Int,
        softInputMode: Int
    ): Dialog? {
        // Any exception thrown while building or configuring the dialog is caught and turned into
        // null, so callers must handle a null result.
        return runCatching {
            Dialog(activity, theme).apply {
                setCancelable(true)
                setCanceledOnTouchOutside(true)
                setupBottomDialog(activity, context, this, layout, softInputMode)
            }
        }.getOrNull()
    }

    fun setupFullScreenDialog(
        activity: Activity,
        metaApp: Context,
        mDialog: Dialog,
        view: View,
        gravity: Int
    ) {
        // A dialog without a window is left unconfigured.
        val window = mDialog.window ?: return

        // requestFeature has to run before setContentView at the end of this method, because
        // requesting a feature after content is added throws.
        window.requestFeature(Window.FEATURE_NO_TITLE)

        val attributes = window.attributes

        // The dialog takes the hosting activity's cutout mode, so both treat the display cutout
        // area the same way.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            attributes.layoutInDisplayCutoutMode =
                activity.window.attributes.layoutInDisplayCutoutMode
        }

        // Plain assignment replaces every existing flag in the attributes with this value, while
        // addFlags on the next line ORs its flags in.
        attributes.flags = 201332480
        window.addFlags(201327624)
        window.setBackgroundDrawable(
            ContextCompat.getDrawable(metaApp, android.R.color.transparent)
        )
        // Clearing the decor padding lets the content reach the window edges.
        window.decorView.setPadding(0, 0, 0, 0)
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.dimAmount = 0.75f
        attributes.gravity = gravity
        // The edited attributes take effect only once they are assigned back to the window.
        window.attributes = attributes
        window.setContentView(view)
    }

    fun setupBottomDialog(
        activity: Activity,
        metaApp: Context,
        mDialog: Dialog,
        group: ViewGroup,
        softInputMode: Int
    ) {
        // A dialog without a window is left unconfigured.
        val window = mDialog.window ?: return

        window.requestFeature(Window.FEATURE_NO_TITLE)

        // The soft input mode is passed through from the caller, so keyboard behaviour is decided
        // per dialog.
        window.setSoftInputMode(softInputMode)
        val attributes = window.attributes

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            attributes.layoutInDisplayCutoutMode =
                activity.window.attributes.layoutInDisplayCutoutMode
        }
        window.setBackgroundDrawable(ContextCompat.getDrawable(metaApp, android.R.color.transparent))
        window.decorView.setPadding(0, 0, 0, 0)
        window.apply {
            this.attributes = this.attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                // The height follows the content while the width fills the screen.
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                // A dim amount of 0 leaves whatever is behind the sheet undimmed.
                dimAmount = 0.0f
                gravity = Gravity.BOTTOM
            }
            setContentView(group)
        }
    }
}
