/*
 * Pairs an optional gid with a required, read-only package name.
 */
package com.meta.box.data.model.privilege

data class AdBlackGemaInfo(
    val gid: String?,
    val pkgName: String,
)
