/*
 * Reports a storage space's type, total capacity and used file size.
 */
package com.meta.box.data.model.editor

data class CloudSpaceInfo(
    val id: Long?,
    val diskType: Int,
    val totalCapacity: Long,
    val useFileSize: Long,
    val userId: String?,
)
