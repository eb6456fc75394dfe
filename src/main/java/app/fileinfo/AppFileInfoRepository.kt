package app.fileinfo

import android.os.Environment
import java.io.File

class AppFileInfoRepository(val config: AppStorageScanner) {

    /**
     * Resolved once, on first access of value.
     */
    val dataDirPath = lazy {
        Environment.getDataDirectory().absolutePath
    }

    suspend fun calculate(loadMode: Int): AppFileInfo {
        return AppFileInfoCalculation(this, loadMode).calculate()
    }

    /**
     * Sizes and counts per type for reporting; mode 2 totals each classified directory in one pass.
     */
    suspend fun fileInfo(): AppFileInfo = calculate(2)

    /** The storage page's load: an entry per file, folded into the trees its file lists show (mode 1). */
    suspend fun loadAppFileInfo(): AppFileInfo = calculate(1)

    companion object {
        @JvmStatic
        fun measureDir(dir: File): Pair<Long, Int> {
            // An unreadable directory or a non-directory gives (0, 0).
            val listFiles = dir.listFiles() ?: return Pair(0L, 0)
            var size = 0L
            var fileCount = 0
            var childSize: Pair<Long, Int>
            listFiles.forEach { childFile ->
                if (childFile.exists()) {
                    if (childFile.isDirectory) {
                        childSize = measureDir(childFile)
                        fileCount += childSize.second
                        size += childSize.first
                    } else {
                        fileCount++
                        size += childFile.length()
                    }
                }
            }
            return Pair(size, fileCount)
        }
    }
}
