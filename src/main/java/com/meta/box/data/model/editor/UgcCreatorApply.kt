package com.meta.box.data.model.editor

/**
 * applyStatus defaults to 0, so a missing value reads as under review.
 */
data class UgcCreatorApply(
    val applyStatus: Int = 0, // 0：审核中, 1: 审核通过, 2：审核不通过, 3：冻结
    val failReason: String? = null,//不通过原因
)
