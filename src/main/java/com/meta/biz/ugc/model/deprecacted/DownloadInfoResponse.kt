/*
 * Holds a download-info reply; it counts as successful only when the status code is exactly 200.
 */
package com.meta.biz.ugc.model.deprecacted

data class DownloadInfoResponse(
    val statusCode: Int,
    val message: String,
    val cdnUri: String,
    val resources: List<Resource>
) {
    fun isSuccess(): Boolean {
        return statusCode == 200
    }
}
