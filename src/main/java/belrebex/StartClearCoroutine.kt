/*
 * Clears the recorded cache directories and then refreshes the game list, holding loadChannel true
 * for the duration. Deletion runs on the IO dispatcher, and a clear event is tracked afterwards.
 * If every directory is deleted, the shown size drops to zero. Otherwise the remaining cache is
 * measured again.
 */
package belrebex

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.content.Context
import androidx.lifecycle.viewModelScope
import com.meta.box.BuildConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2

fun StorageSpaceClearViewModel.startClear(context: Context) {
    viewModelScope.launch {
        loadChannel.value = true
        // Deletion runs only while loadingLiveData is true; games are refreshed either way.
        if (loadingLiveData.value == true) {
            val result = withContext(Dispatchers.IO) {
                // 删除文件
                sysDelete()
            }
            loadingLiveData.value = false

            EventTracker.trackEvent(EventCatalog.STORAGE_SPACE_CLEAR)
            if (result) {
                totalSizeLiveData.value = 0L
            } else {
                getAppCache(context)
            }
        }
        checkClearGame()
        loadChannel.value = false
    }
}

private fun StorageSpaceClearViewModel.sysDelete(): Boolean {
    var allSuccess = true
    for (dir in cacheFileArray) {
        // A missing directory or an exception from deleteRecursively counts as a failure. For
        // example, if video/cache was never created the result is false, and startClear
        // re-measures the cache.
        val deleted = if (dir.exists()) {
            runCatching { dir.deleteRecursively() }.getOrDefault(false)
        } else {
            false
        }
        if (BuildConfig.LOG_DEBUG) {
            Logger2.debug("dir:${dir.absolutePath},delete:${deleted}")
        }
        if (!deleted) {
            allSuccess = false
        }
    }
    return allSuccess
}
