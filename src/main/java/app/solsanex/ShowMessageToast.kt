/*
 * Shows each posted message as a toast, passing null straight to showToast.
 */
package app.solsanex

import com.meta.box.ui.editor.photo.invite.SolsaNexFragment
import com.meta.box.util.extension.showToast

class ShowMessageToast(private val fragment: SolsaNexFragment) : (String?) -> Unit {
    override fun invoke(p1: String?) {
        fragment.showToast(p1)
    }
}
