/*
 * Request body pairing a content type, by default TYPE_APK, with integer parameters.
 */
package com.meta.box.data.model.archived

data class ArchiveBrowseRequest(
    val contentType: Int = TYPE_APK,
    val data: HashMap<String, Int>
) {
    companion object {
        const val TYPE_APK = 3
    }
}
