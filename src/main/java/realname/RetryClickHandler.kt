/*
 * Click handler that only dismisses the host dialog.
 */
package realname

import android.view.View

internal class RetryClickHandler(
    private val host: RealNameDialog2
) : (View) -> Unit {
    override fun invoke(v: View) {
        host.dismiss()
    }
}
