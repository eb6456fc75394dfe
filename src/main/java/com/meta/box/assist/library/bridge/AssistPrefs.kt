/*
 * Wraps an MMKV store and builds its key strings, one keyed by package name and one by APK hash.
 */
package com.meta.box.assist.library.bridge

import com.tencent.mmkv.MMKV

class AssistPrefs(val mmkv: MMKV) {

    companion object {
        @JvmStatic
        fun buildInstalledKey(packageName:String): String = "meta-assist64-installed-$packageName"

        @JvmStatic
        fun buildApkHashKey(hash:String) = "meta-assist64-installed-apk_hash_$hash"
    }
}
