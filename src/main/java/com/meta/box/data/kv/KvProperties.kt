package com.meta.box.data.kv

import app.kv.BooleanKv
import app.kv.FloatKv
import app.kv.IntKv
import app.kv.KvDelegate
import app.kv.KvProperty
import app.kv.LongKv
import app.kv.StringKv

/**
 * A KvDelegate over this store's MMKV, typed by the default value. Without a key the entry is
 * named by key(propertyName).
 */
fun <T> MetaKv.kvProperty(default: T): KvDelegate<T> = KvDelegate(null, kvStoreFor(this, default))

fun <T> MetaKv.kvProperty(key: String, default: T): KvDelegate<T> = KvDelegate(key, kvStoreFor(this, default))

private fun kvStoreFor(metaKv: MetaKv, default: Any?): KvProperty<*> {
    val mmkv = metaKv.getKv()
    return when (default) {
        is Boolean -> BooleanKv(mmkv, default)
        is Int -> IntKv(mmkv, default)
        is Long -> LongKv(mmkv, default)
        is Float -> FloatKv(mmkv, default)
        is String? -> StringKv(mmkv, default)
        else -> throw IllegalArgumentException("no MMKV store for ${default::class.java}")
    }
}
