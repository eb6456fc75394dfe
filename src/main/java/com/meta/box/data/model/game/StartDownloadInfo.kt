package com.meta.box.data.model.game

/**
 * Where a download stood when it started: the fraction done then and the time
 * ([android.os.SystemClock.elapsedRealtime]), kept as JSON so the result report can give the
 * bytes and time of this attempt.
 */
data class StartDownloadInfo(
    val percent: Float,
    val timestamp: Long,
)
