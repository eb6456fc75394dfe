/*
 * Paging request for one group, with an optional key and timestamp that default to null.
 */
package com.meta.box.data.model.im

data class RequestSubGroupBody(
    val groupId: Int,
    val pageSize: Int,
    val subGroupKey: String? = null,
    val lastRecordTime: Long? = null
)
