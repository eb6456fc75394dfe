/*
 * Static helpers for local files and storage: recreating a file, deleting and sizing directory
 * trees recursively, reading free external space, and preparing output paths and directories.
 * createFreshFile relies on deleteRecursively to clear an old file or a whole tree before it makes
 * the empty file.
 */
package app.util6

import android.content.Context
import android.os.Environment
import android.os.StatFs
import timber.log.Timber
import java.io.File

object FileSizeCalculator {
    val emptyPath: String = ""
    val emptyName: String = ""
    val TAG = FileSizeCalculator::class.java.simpleName
    val lock = Object()

    //ensureExistFile
    fun createFreshFile(path: String) {
        val file = File(path)
        // Failures, such as createNewFile throwing for a missing parent directory, are logged
        // through Timber rather than thrown.
        kotlin.runCatching {
            if (file.exists()) deleteRecursively(file)
            file.createNewFile()
        }.exceptionOrNull()?.let {
            Timber.e(it)
        }
    }

    fun deleteRecursively(file: File?) {
        if (file?.exists() != true) return
        if (file.isDirectory) {
            // Children are deleted first because File.delete fails on a non-empty directory; a
            // null listFiles leaves the directory in place.
            val list = file.listFiles() ?: return
            for (permission in list) deleteRecursively(permission)
            file.delete()
        } else file.delete()
    }

    fun getFileLength(file: File): Long =
        if (file.exists()) file.length() else 0L

    fun getDirectorySize(f: File): Long {
        val files = f.listFiles() ?: return 0L
        var size = 0L
        // Sums file lengths only: a directory holding a.txt of 100 bytes and sub/b.txt of 50 bytes
        // gives 150.
        for (file in files) size += if (file.isDirectory) getDirectorySize(file) else getFileLength(
            file
        )
        return size
    }

    fun getAvailableExternalBytes(): Long {
        var externalAvailableBytes: Long = 0
        runCatching {
            val externalStorageState = Environment.getExternalStorageState()
            if (Environment.MEDIA_MOUNTED == externalStorageState) {
                val stat = StatFs(
                    Environment.getExternalStorageDirectory().path
                )
                // Both values become Long before multiplying, so 1,000,000 blocks of 4096 bytes
                // give 4,096,000,000 instead of overflowing Int; unmounted storage or a StatFs
                // error returns 0.
                val blockSize = stat.blockSize.toLong()
                val availableBlocks = stat.availableBlocks.toLong()
                externalAvailableBytes = availableBlocks * blockSize
            }
        }
        return externalAvailableBytes
    }

    /**
     * A fresh path for a compressed video (OssUploadHelper writes its output there): a random
     * name in the process's temp dir (the app's cache dir on Android).
     */
    fun prepareOutputFile(): String {
        val dir = File(System.getProperty("java.io.tmpdir") ?: ".")
        dir.mkdirs()
        // Only the directory is made here; the .mp4 file itself is not created.
        return File(dir, java.util.UUID.randomUUID().toString() + ".mp4").absolutePath
    }

    fun ensureDirExists(path: String) {
        val file = File(path)

        if (!file.exists()) {
            file.mkdirs()
        }

        if (!file.exists());
    }

    fun hasExternalDir(type: Int, context: Context): Boolean {
        if (type == 1) {
            if (context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) != null)
                return true
        }

        if (type == 2)
            if (context.getExternalFilesDir(Environment.DIRECTORY_MOVIES) != null)
                return true

        return false
    }
}
