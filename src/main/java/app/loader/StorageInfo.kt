package app.loader

import android.os.Environment
import android.os.StatFs

/** Free space of the data partition the modules are unpacked into. */
object StorageInfo {
    /** Free bytes, or -1 when they cannot be read. */
    fun availableSpace(): Long = runCatching {
        StatFs(Environment.getDataDirectory().path).availableBytes
    }.getOrDefault(-1L)
}
