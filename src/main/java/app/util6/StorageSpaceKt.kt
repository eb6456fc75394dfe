/*
 * Reports storage figures: an approximate app footprint built from summed file sizes, plus the
 * free and total bytes of the files and data partitions, read through StatFs. The helpers map
 * failure to sentinel values (-1 or 0) rather than throwing.
 */
@file:JvmName("StorageSpaceKt")

package app.util6

import android.app.Application
import android.content.Context
import android.os.Environment
import android.os.StatFs
import com.meta.box.BuildConfig
import logging.Logger2
import java.io.File

/** Set at start-up when the device is almost out of space; start-up then stops early. */
var loggingEnabled = false

/**
 * Resolved once on first use and shared by the two data-partition queries.
 */
private val dataDirLazy = lazy { Environment.getDataDirectory().absolutePath }

/**
 * Sums the installed package file, the data directory, the parent of the external cache directory
 * and, when external storage is mounted, one named folder at its root. Paths that do not exist are
 * skipped. It returns -1 when no path is known, through a non-local return out of the inline
 * runCatching, and 0 if anything throws.
 */
fun getAppCacheSize(context: Application): Long = kotlin.runCatching {

    val list = mutableListOf<File>()
    var path = context.packageResourcePath
    if (!path.isNullOrEmpty()) {
        list.add(File(path))
    }
    path = context.applicationInfo.dataDir
    if (!path.isNullOrEmpty()) {
        list.add(File(path))
    }
    context.externalCacheDir?.run { list.add(parentFile) }
    if (isExternalStorageMounted()) {
        list.add(File(Environment.getExternalStorageDirectory(), "ExampleVendor"))
    }
    if (list.isEmpty()) {
        return -1L
    }
    var size: Long
    var totalSize = 0L
    list.forEach {
        if (it.exists()) {
            size = if (it.isDirectory) {
                FileSizeCalculator.getDirectorySize(it)
            } else {
                FileSizeCalculator.getFileLength(it)
            }
            totalSize += size
            if (BuildConfig.LOG_DEBUG) {
                Logger2.tree.debug("SpaceManagementInteractor file:$it size:$size, total:$totalSize")
            }
        }
    }
    totalSize
}.getOrDefault(0L)


fun getInternalAvailableBytes(context: Context): Long {
    val fileDir = context.filesDir
    val statFs = createStatFs(fileDir.absolutePath) ?: return -1
    // Free bytes usable by the app are block size times available blocks. A result of -1 means the
    // volume could not be read.
    return statFs.blockSizeLong * statFs.availableBlocksLong
}

fun getDataAvailableBytes(): Long {
    val file = createStatFs(dataDirLazy.value) ?: return -1
    return file.blockSizeLong * file.availableBlocksLong
}

fun getDataTotalBytes(): Long {
    val file = createStatFs(dataDirLazy.value) ?: return -1
    return file.blockSizeLong * file.blockCountLong
}

/**
 * Determine whether the external storage media that the current application can read and write is ready or not.
 * @return true：It is available; false: it is unavailable.
 */
fun isExternalStorageMounted(): Boolean =
    kotlin.runCatching {
        Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
    }.getOrDefault(false)

/**
 * Returns null for an empty path or when StatFs rejects the path.
 */
private fun createStatFs(path: String?): StatFs? {
    if (path.isNullOrEmpty()) {
        return null
    }
    return try {
        StatFs(path)
    } catch (e: Exception) {
        null
    }
}
