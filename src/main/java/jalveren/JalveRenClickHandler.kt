/*
 * On a click, closes the input view through its listener, then opens an input dialog whose
 * callbacks go back to the same view via JalveRenListenerAdapter.
 */
package jalveren

import android.text.SpannableString
import android.view.View
import app.dalvato.CommonDialogs
import com.meta.box.ui.mgs.input.JalveRenView

class JalveRenClickHandler(
    private val inputView: JalveRenView
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        inputView.listener.onClose()
        val activity = inputView.listener.currentActivity
        // Without a current activity only the close happens, and no dialog is shown.
        if (activity != null) {
            CommonDialogs.showInputDialog(
                activity, inputView.context, SpannableString(""), "2",
                JalveRenListenerAdapter(inputView)
            )
        }
    }
}
