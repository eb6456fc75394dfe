/*
 * Handles the back key for the room dialog. On key down it closes the search if that is active,
 * otherwise it dismisses the dialog, and consumes the event. Back key-up events and all other keys
 * are passed on.
 */
package app.prinora

import android.app.Dialog
import android.content.DialogInterface
import android.view.KeyEvent
import com.meta.box.ui.detail.room2.TSGameRoomFragment

class RoomDialogKeyListener(
    private val fragment: TSGameRoomFragment,
    private val dialog: Dialog,
) : DialogInterface.OnKeyListener {

    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_DOWN) {
            if (fragment.searchActive.get()) fragment.hideSearch() else this.dialog.dismiss()
            return true
        }
        return false
    }
}
