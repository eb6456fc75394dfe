/*
 * Builds the real-name dialog arguments and shows the dialog as a child of the given fragment.
 */
package app.navigation

import androidx.fragment.app.Fragment
import app.game.appraise.AppraiseRealNameDialogArgs
import com.meta.box.ui.detail.appraise.dialog.AppraiseRealNameDialog

object AppraiseRealNameHelper {

    fun showAppraiseRealNameDialog(
        fragment: Fragment,
        popUpId: Int,
        realNameFrom: Int,
        showFrom: String?,
        desc: String?,
    ) {
        // A null showFrom gets the page's default, as when the key is absent.
        val dialogArgs = AppraiseRealNameDialogArgs(
            popUpId, realNameFrom, showFrom ?: "unknown", desc,
        )
        // Because the dialog is shown on the fragment's childFragmentManager under a fixed tag,
        // its lifetime follows that fragment.
        AppraiseRealNameDialog().also {
            it.arguments = dialogArgs.toBundle()
        }.show(fragment.childFragmentManager, "AppraiseRealNameDialog")
    }

}
