/*
 * Passes the bundle's KEY_RESULT_STATUS string to the optional callback, using an empty string
 * when the key is absent.
 */
package app.navigation

import android.os.Bundle

class ResultStatusCallback(
    private val callback: ((resultStatus: String) -> Unit)?
) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        val resultStatus = bundle.getString("KEY_RESULT_STATUS")
        callback?.invoke(resultStatus ?: "")
    }
}
