/*
 * Bundles OperationInfo entries with an end flag and a total count.
 */
package com.meta.box.data.model.community

data class OperationList(
    val dataList: List<OperationInfo>,
    val end: Boolean,
    val total: Int
)
