package app.kv

import com.meta.box.data.kv.MetaKv
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class KvDelegate<T>(
    val key: String?,
    val store: KvProperty<T>,
) : ReadOnlyProperty<MetaKv, T?> {

    override operator fun getValue(
        thisRef: MetaKv,
        property: KProperty<*>,
    ): T? {
        // A null or empty key falls back to thisRef.key(property.name), so renaming the property
        // changes which entry is read.
        val realKey = if (key.isNullOrEmpty()) {
            thisRef.key(property.name)
        } else {
            key
        }
        return store.read(realKey)
    }

    /**
     * Resolves the key the same way as getValue, so reads and writes reach one entry.
     */
    operator fun setValue(thisRef: MetaKv, property: KProperty<*>, value: T) {
        val realKey = if (key.isNullOrEmpty()) {
            thisRef.key(property.name)
        } else {
            key
        }
        store.write(realKey, value)
    }
}
