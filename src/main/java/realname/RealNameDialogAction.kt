/*
 * Starts real-name verification on the dialog's view model with the captured name and card number,
 * under a fixed package name.
 */
package realname

import com.meta.box.ui.realname.RealNameDialogFragment

class RealNameDialogAction(
    private val fragment: RealNameDialogFragment,
    private val realName: String,
    private val cardNo: String
) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.startRealName(realName, cardNo, "com.sugar.youqu")
    }
}
