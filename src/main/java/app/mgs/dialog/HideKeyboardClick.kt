package app.mgs.dialog

import android.view.View
import app.core.MetaMessageUtils

internal class HideKeyboardClick(
    private val dialog: JalveRenDialog
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Hides the keyboard and the emoji panel together.
        MetaMessageUtils.hideKeyboard(dialog.binding.messageInput)
        dialog.hideEmojiPanel()
    }
}
