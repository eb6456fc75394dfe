package app.util

import android.net.Uri

/**
 * A null host and any exception both give "unknown".
 */
fun getHostOrUnknown(uri: Uri): String =
    (runCatching { uri.host }.getOrNull() ?: "unknown")
