/*
 * Makes a serializer accept null, reusing it when its descriptor is already nullable and otherwise
 * wrapping it.
 */
package app.serialization.ext

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.NullableSerializer

fun <T : Any> KSerializer<T>.makeNullable(): KSerializer<T?> {
  return if (descriptor.isNullable) {
    this as KSerializer<T?>
  } else {
    NullableSerializer(this)
  }
}
