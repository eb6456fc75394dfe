package com.meta.box.data.kv

import com.tencent.mmkv.MMKV

/**
 * Holds the given MMKV and UserKvStore; declares no members of its own.
 */
class CommonAccountKv(private val mmkv: MMKV, private val account: UserKvStore)
