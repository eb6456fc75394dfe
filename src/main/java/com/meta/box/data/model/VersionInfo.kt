/*
 * Holds one version record's ids, status, description and creation time, plus a mutable code.
 */
package com.meta.box.data.model

data class VersionInfo(
    val viewerId: String,
    val id: String,
    val version: String,
    val status: Int,
    val statusDesc: String,
    val upgradeDescription: String,
    val createTime: String,
    val type: Int
) {
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it.
     */
    var code = ""
}
