/*
 * Consumes the first back press only while DEFAULT_FLAG is nonzero; it is declared 0, so back
 * presses pass through.
 */
package app.ui.base

import android.content.DialogInterface
import android.view.KeyEvent

class DialogKeyListener(private val owner: BaseBottomSheetDialog) : DialogInterface.OnKeyListener {

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return BaseBottomSheetDialog.DEFAULT_FLAG != 0
                && keyCode == KeyEvent.KEYCODE_BACK
                && event?.repeatCount == 0
    }

}
