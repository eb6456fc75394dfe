/*
 * Holds up to 100 download percentages, loading each miss from the download key-value store.
 */
package com.meta.box.data.interactor

import androidx.collection.LruCache
import com.meta.box.data.kv.DownloadKV

class DownloadPercentCache(private val downloadHolder: GameDownloaderInteractor) :
    LruCache<String, Float>(100) {

    override fun create(key: String): Float {
        val kv: DownloadKV = downloadHolder.metaKV.downloadKV
        // An unsaved key yields 0f.
        return kv.mmkv.getFloat("${key}_update_percent", 0f)
    }
}
