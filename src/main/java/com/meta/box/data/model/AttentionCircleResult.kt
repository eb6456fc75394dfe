/*
 * A total count plus a list of attention items.
 */
package com.meta.box.data.model

/**
 * dataList may be null as well as empty.
 */
data class AttentionCircleResult(
    val total: Long,
    val dataList: ArrayList<AttentionItem>?
)
