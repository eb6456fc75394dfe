package com.meta.box.data.kv

import com.tencent.mmkv.MMKV

/**
 * 在这里创建一个细分出来的 MMKV，用于存储不同的数据，例如 UserKv、AppKv 等
 *
 * 注意：每创建一个细分的 MMKV，都需要重写 key 的规则
 */
interface MetaKv {

    fun init() {}  // 在生成 key 之前调用

    fun getKv(): MMKV

    fun key(propertyName: String): String = MetaKeys.buildKey(this, propertyName)

    object MetaKeys {

        /**
         * Runs init() before every key is built, then returns "key_meta_" plus propertyName.
         */
        fun buildKey(metaKv: MetaKv, propertyName: String): String {
            metaKv.init()
            return "key_meta_$propertyName"
        }
    }
}

/** The store's MMKV, for callers that read or write raw keys. */
val MetaKv.kv: MMKV get() = getKv()

val MetaKv.mmkv: MMKV get() = getKv()
