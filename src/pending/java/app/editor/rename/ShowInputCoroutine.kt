package app.editor.rename

import com.meta.box.ui.editor.local.RenameLocalDialog
import keyboard.KeyboardHelper
import kotlinx.coroutines.delay

/**
 * Cancelling the calling scope during the delay means the keyboard is never shown.
 */
class ShowInputCoroutine(
    private val dialog: RenameLocalDialog
) {
    suspend fun run() {
        // Wait briefly so the dialog is laid out before the keyboard opens
        delay(100L)
        KeyboardHelper.showSoftInput(
            dialog
                .getBinding2().etName
        )
    }
}
