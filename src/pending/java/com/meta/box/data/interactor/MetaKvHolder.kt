package com.meta.box.data.interactor

import app.kv.MetaKVStore

/**
 * Exposes the store it is given and adds no behaviour.
 */
class MetaKvHolder(val metaKV: MetaKVStore)
