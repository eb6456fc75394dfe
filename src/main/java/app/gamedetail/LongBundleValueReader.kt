package app.gamedetail

import android.os.Bundle

class LongBundleValueReader(private val defaultValue: Long?) : (Bundle?, String) -> Any? {
    /**
     * With a null default, a missing key in a present bundle reads 0L.
     */
    override fun invoke(bundle: Bundle?, key: String): Any? {
        // Without a bundle the default is returned unchanged, even when it is null.
        return bundle?.getLong(key, defaultValue ?: 0L) ?: defaultValue
    }
}
