/*
 * Reads a Boolean from a Bundle by key, and returns the default as is when the bundle is null.
 */
package app.gamedetail

import android.os.Bundle

class BundleBooleanFallbackGetter(private val default: Boolean?) : Function2<Bundle?, String, Any?> {
    override fun invoke(bundle: Bundle?, key: String): Any? {
        // A null default turns into false when the key is missing.
        return if (bundle == null) default else bundle.getBoolean(key, default ?: false)
    }
}
