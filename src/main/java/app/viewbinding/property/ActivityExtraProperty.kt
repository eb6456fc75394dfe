/*
 * Reads an activity's intent extras under the property's name on every access, leaving null extras
 * or missing keys to the extractor.
 */
package app.viewbinding.property

import android.app.Activity
import app.extras.BundleExtractor
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ActivityExtraProperty<T : Any>(
  private val extractor: BundleExtractor<T>
) :
  ReadOnlyProperty<Activity, T> {
  override fun getValue(thisRef: Activity, property: KProperty<*>): T {
    return extractor.extract(thisRef.intent?.extras, property.name)
  }
}
