package app.storage

import java.io.File

/**
 * One storage volume as AppHelper.getStorageInfo reads it: its directory, and its total and free
 * sizes in bytes.
 */
class StorageInfo {
    var directory: File? = null
    var totalSize: Long = 0L
    var availableSize: Long = 0L
}
