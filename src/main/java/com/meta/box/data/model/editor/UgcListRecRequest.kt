package com.meta.box.data.model.editor

/**
 * Offset defaults to 20 unless given; page, categoryId and reqId are required.
 */
data class UgcListRecRequest(
    val page: Int,
    val categoryId: String,
    val newUser: Int,
    val deviceName: String?,
    val reqId: String,
    val offset: Int = 20,
    val pkg: String = ""
)
