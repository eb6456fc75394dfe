/*
 * Holds what a download notification shows; every field has a default, so callers set only what
 * they know.
 */
package app.developer

import android.graphics.Bitmap

data class DownloadNotifyState(
    val packageName: String = "",
    val title: String = "",
    val content: String = "",
    val totalSize: Int = 0,
    val completeSize: Int = 0,
    val filePath: String = "",
    val fileMd5: String = "",
    val icon: Bitmap? = null,
)
