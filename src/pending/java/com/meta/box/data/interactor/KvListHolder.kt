package com.meta.box.data.interactor

import app.kv.MetaKVStore as MetaKeyValueStore

class KvListHolder(
    val metaKV: MetaKeyValueStore,
) {


    /**
     * Public and mutable, so any holder of this instance can add or remove items.
     */
    val pendingItems = arrayListOf<Any>()

}
