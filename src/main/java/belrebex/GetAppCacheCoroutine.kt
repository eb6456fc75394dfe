/*
 * Measures the app's cache: the Glide photo cache and the video/cache folder are recorded once in
 * cacheFileArray, then their sizes are summed on the IO dispatcher and posted to
 * totalSizeLiveData.
 */
package belrebex

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util6.FileSizeCalculator
import java.io.File

fun StorageSpaceClearViewModel.getAppCache(context: Context) {
    viewModelScope.launch {
        // 获取缓存大小
        if (cacheFileArray.isEmpty()) {
            // Skipped when Glide returns null; the list keeps its entries, so later calls reuse
            // them.
            Glide.getPhotoCacheDir(context)?.let { cacheFileArray.add(it) }
            File(context.cacheDir, "video/cache").let { cacheFileArray.add(it) }
        }
        totalSizeLiveData.value = withContext(Dispatchers.IO) {
            totalCacheSize()
        }
    }
}

private fun StorageSpaceClearViewModel.totalCacheSize(): Long {
    var totalSize: Long = 0
    cacheFileArray.map { totalSize += FileSizeCalculator.getDirectorySize(it) }
    return totalSize
}
