/*
 * Click handler that runs the config's optional onCancel callback, if one is set, and then
 * dismisses the host dialog.
 */
package realname

import android.view.View

internal class DismissClickHandler(
    private val state: RealNameDialog2.DialogConfig,
    private val host: RealNameDialog2
) : (View) -> Unit {
    override fun invoke(v: View) {
        state.onCancel?.invoke()
        host.dismiss()
    }
}
