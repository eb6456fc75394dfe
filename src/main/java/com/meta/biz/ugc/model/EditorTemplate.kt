/*
 * Serializable editor template model: identity, display and version fields plus a nested FileUrl
 * with zip and asset list addresses.
 */
package com.meta.biz.ugc.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class EditorTemplate(
    var id:String? = null,
    val gameIdentity: String? = null,
    var gid: String? = null,
    var packageName: String? = null,
    val name: String? = null,
    val icon: String? = null,
    var version: String? = "",
    var fileUrl: FileUrl? = null,
) : Serializable {

    data class FileUrl(
        val zipUrl: String,
        val zipUrlSha1: String,
        val assetDataListUrl: String
    ) : Serializable


    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore it.
     */
    var isChecked: Boolean = false

}
