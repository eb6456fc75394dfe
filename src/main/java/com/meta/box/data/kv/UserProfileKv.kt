package com.meta.box.data.kv

import com.tencent.mmkv.MMKV

/**
 * Holds the given MMKV; declares no members of its own.
 */
class UserProfileKv(private val mmkv: MMKV)
