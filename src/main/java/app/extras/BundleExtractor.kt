package app.extras

import android.os.Bundle

/**
 * Reads one value out of an arguments or extras bundle (null when there is none) under the given
 * key; the property delegates pass the property's name as key.
 */
fun interface BundleExtractor<T> {
    fun extract(bundle: Bundle?, key: String): T
}
