/*
 * Passes the "remark.result" string on only when both the string and the callback are non-null.
 */
package app.navigation

import android.os.Bundle

class RemarkResultListener(private val callback: ((String) -> Unit)?) :
    ((String, Bundle) -> Unit) {
    override fun invoke(requestKey: String, bundle: Bundle) {
        val newRemark = bundle.getString("remark.result", null)
        newRemark?.let(callback ?: return)
    }

}
