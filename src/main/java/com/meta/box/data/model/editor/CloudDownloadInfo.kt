/*
 * Describes one cloud file to download: id, type, MD5, URL and ownership.
 */
package com.meta.box.data.model.editor

data class CloudDownloadInfo(
    val id: Long,
    val fileType: Long,
    val expand: String,
    val md5: String,
    val fileUrl: String,
    val fileSourceMark: String,
    val ownFile: Boolean,
)
