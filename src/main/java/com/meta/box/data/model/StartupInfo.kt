/*
 * Pairs an id and a package name with an optional params string.
 */
package com.meta.box.data.model

data class StartupInfo(
    val id: Long,
    val packageName: String,
    val params: String?,
)
