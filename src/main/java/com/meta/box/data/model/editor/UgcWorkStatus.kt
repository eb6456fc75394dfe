package com.meta.box.data.model.editor

/**
 * @param canJoin 判断结果
 * @param cannotReason canJoin 为 false 时的原因
 */
data class UgcWorkStatus(
    val canJoin: Boolean,
    val cannotReason: String?,
)
