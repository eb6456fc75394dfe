/*
 * Keeps up to 100 download percentages by key; a cache miss reads MMKV under the key plus
 * "_download_percent" and defaults to 0.
 */
package com.meta.box.data.interactor

import androidx.collection.LruCache

class DownloadPercentCache2(
    private val manager: GameDownloaderInteractor,
) : LruCache<String, Float>(100) {

    override fun create(key: String): Float {
        return manager.metaKV.downloadKV.mmkv.getFloat(key + "_download_percent", 0F)
    }
}
