/*
 * One entry of a download-info response's resource list; the data-class equality compares
 * dependencies by array identity, not contents.
 */
package com.meta.biz.ugc.model.deprecacted

data class Resource(
    val guid: Long,
    val contentDefId: Long,
    val timestamp: Long,
    val sha1: String,
    val fileSize: Long,
    val ossKeyPrefix: String,
    val ossKey: String,
    val platform: String,
    val type: String,
    val dependencies: IntArray
)
