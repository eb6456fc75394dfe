/*
 * Pairs a download id and its status with an optional untyped extra payload.
 */
package com.meta.box.data.model

data class GameDownloadState(
    val id: Long,
    val status: GameDownloadStatus,
    val extra: Any? = null
)
