package app.kv

import com.meta.box.data.kv.MetaKv
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Reads and writes one MMKV entry through a typed KvProperty. The property type T is the caller's
 * view of the stored value (a nullable String store may back a non-null String property).
 */
class KvDelegate<T>(
    val key: String? = null,
    val value: KvProperty<*>,
) : ReadWriteProperty<MetaKv, T> {

    // A null or empty key falls back to thisRef.key(property.name), so renaming the property
    // changes which entry is read.
    private fun realKey(thisRef: MetaKv, property: KProperty<*>): String =
        if (key.isNullOrEmpty()) thisRef.key(property.name) else key

    @Suppress("UNCHECKED_CAST")
    override operator fun getValue(
        thisRef: MetaKv,
        property: KProperty<*>,
    ): T {
        return value.read(realKey(thisRef, property)) as T
    }

    /**
     * Resolves the key the same way as getValue, so reads and writes reach one entry.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun setValue(thisRef: MetaKv, property: KProperty<*>, value: T) {
        (this.value as KvProperty<Any?>).write(realKey(thisRef, property), value)
    }
}
