package extras

import android.os.Bundle
import app.extras.BundleExtractor

/**
 * Reads one extra with reader, which gets the extras bundle (null when there are none) and the
 * property's name as key.
 */
class ExtraGetter<T : Any>(private val reader: (Bundle?, String) -> T) : BundleExtractor<T> {

    override fun extract(bundle: Bundle?, key: String): T = reader(bundle, key)
}
