/*
 * Consumes the first back press (not repeats) when dismissOnBack is false, keeping the dialog
 * open; otherwise the key passes through.
 */
package app.ui.base

import android.content.DialogInterface
import android.view.KeyEvent

class BackKeyListener(
    private val owner: BaseDialogFragment,
    private val dismissOnBack: Boolean,
) : DialogInterface.OnKeyListener {

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return keyCode == KeyEvent.KEYCODE_BACK
                && event?.repeatCount == 0
                && !dismissOnBack
    }

}
