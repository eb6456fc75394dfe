/*
 * Hides the soft keyboard of the owner's input field when the dialog is cancelled.
 */
package app.mgs.input

import android.content.DialogInterface
import com.meta.box.util.extension.hideKeyboard

class InputCancelListener(val owner:ShareUgcPublishDialog):DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        owner.inputBinding.tvInput.hideKeyboard()
    }
}
