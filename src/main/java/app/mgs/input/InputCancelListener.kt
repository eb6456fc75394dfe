package app.mgs.input

import android.content.DialogInterface
import app.core.MetaMessageUtils

class InputCancelListener(val owner:ShareUgcPublishDialog):DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        // When the dialog is cancelled, for example by back or an outside touch, the keyboard for
        // tvInput is hidden.
        MetaMessageUtils.hideKeyboard(owner.inputBinding.tvInput)
    }
}
