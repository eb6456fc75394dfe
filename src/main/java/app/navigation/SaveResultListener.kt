/*
 * Passes the "result_save_data" flag, false when absent, to the callback. With a null callback,
 * results are ignored.
 */
package app.navigation

import android.os.Bundle

class SaveResultListener(private val callback: ((Boolean) -> Unit)?) :
    ((String, Bundle) -> Unit) {
    override fun invoke(requestKey: String, bundle: Bundle) {
        val isSave = bundle.getBoolean("result_save_data", false)
        callback?.invoke(isSave)
    }
}
