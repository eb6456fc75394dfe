package app.editor

import com.meta.box.ui.main.MainActivity

/**
 * "Cancel" on the token-invalid dialog: the dialog closes itself and the user stays logged out on
 * the current page.
 */
class TokenInvalidCancelAction(
    private val activity: MainActivity,
) : () -> Unit {
    override fun invoke() {
    }
}
