package com.meta.box.data.model.realname

/**
 * 保存结果
 */
data class RealNameSaveResult(
    val code: Int,
    val message: String
)
