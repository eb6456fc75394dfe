package com.meta.box.data.model.download

/**
 * 待下载参数
 */
data class PendingTask(
    val percent: Float,   //百分比
    val type: Int,
    val immediately: Boolean   //是否马上开始下载
)
