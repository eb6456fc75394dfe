package com.meta.box.data.kv

import app.kv.MetaKVStore
import com.tencent.mmkv.MMKV

/**
 * Holds the given MMKV and the store that built it; declares no members of its own.
 */
class DeveloperAdKV(private val mmkv: MMKV, private val metaKV: MetaKVStore)
