/*
 * Reports success to the optional callback with no failed items, ignoring the request key and
 * bundle.
 */
package app.navigation

import android.os.Bundle

class PermissionGrantedCallback(
    private val callback: ((success: Boolean, failItems: ArrayList<String>?) -> Unit)?
) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        callback?.invoke(true, null)
    }
}
