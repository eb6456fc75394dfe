/*
 * Reports a failed permission request to the optional callback, passing the bundle's "result"
 * string list as the failed items.
 */
package app.navigation

import android.os.Bundle

class PermissionDeniedCallback(
    private val callback: ((success: Boolean, failItems: ArrayList<String>?) -> Unit)?
) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        val failItems = bundle.getStringArrayList("result")
        callback?.invoke(false, failItems)
    }
}
