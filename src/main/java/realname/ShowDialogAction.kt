/*
 * Starts real-name verification on the fragment's view model for the given game and source, using
 * a fixed package name when none was supplied.
 */
package realname

import com.meta.box.ui.realname.RealNameFragment

internal class ShowDialogAction(
    private val fragment:RealNameFragment,
    private val packageName:String?,
    private val gameId:String,
    private val source:String
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.startRealName(
            gameId,
            source,
            packageName ?: "com.sugar.youqu"
        )
    }
}
