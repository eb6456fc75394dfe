/*
 * Read-only game details: identifiers, text, icon, image list and a list of VersionInfo entries.
 */
package com.meta.box.data.model

data class ReviewGameInfo(
    val code: String,
    val name: String,
    val packageName: String,
    val icon: String,
    val description: String,
    val images: List<String>,
    val versionList: List<VersionInfo>,
)
