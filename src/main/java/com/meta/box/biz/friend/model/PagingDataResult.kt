/*
 * Holds one page of list items with paging flags, position and total count.
 */
package com.meta.box.biz.friend.model

data class PagingDataResult<T> (
    val dataList: List<T>?,
    val first: Boolean,
    val end: Boolean,
    var pageNum: Int,
    val pageSize: Int,
    val total: Int
)
