/*
 * Like request naming content by string id plus an integer type code from the constants below.
 */
package com.meta.box.data.model.archived

data class LikeRequestInfo(
    val contentId: String,
    val contentType: Int
) {
    companion object {
        const val TYPE_GAME = 1
        const val TYPE_APK_ARCHIVE = 3
        const val TYPE_TS_ARCHIVE = 4

        const val TYPE_USER = 2
    }
}
