package com.meta.box.data.model.editor

/**
 * Offset defaults to 20 unless given. The recommend list fetch (UgcGameListFetch) fills page,
 * pageSize, userId, keyword and type; the other fields keep their defaults there.
 */
data class UgcListRecRequest(
    val page: Int,
    val categoryId: String = "",
    val newUser: Int = -1,
    val deviceName: String? = null,
    val reqId: String = "",
    val offset: Int = 20,
    val pkg: String = "",
    val pageSize: String? = null,
    val userId: String? = null,
    val keyword: String? = null,
    val type: String? = null,
)
