package app.viewbinding.property

import androidx.fragment.app.Fragment
import app.extras.BundleExtractor
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentArgumentProperty<T>(private val extractor: BundleExtractor<T>) :
  ReadOnlyProperty<Fragment, T> {
  override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
    // Read on every access, keyed by property name; missing arguments reach the extractor as null.
    return extractor.extract(thisRef.arguments, property.name)
  }
}

/**
 * Reads the argument stored under the property's name, or defaultValue when the arguments or the
 * key are missing.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
fun <T> FragmentArgumentProperty(defaultValue: T? = null): FragmentArgumentProperty<T> =
  FragmentArgumentProperty(BundleExtractor { bundle, key -> (bundle?.get(key) ?: defaultValue) as T })
