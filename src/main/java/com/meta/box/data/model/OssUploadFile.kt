/*
 * Pairs a local file path with key, MIME type and bucket; dimensions default to -1, and
 * compressPath is the only var.
 */
package com.meta.box.data.model

data class OssUploadFile(
    val filePath: String,
    val key: String,
    val mimeType: String,
    val bucketName: String,
    val originWidth: Int? = -1,
    val originHeight: Int? = -1,
    var compressPath: String? = null
)
