/*
 * Pairs a gid number with a package name, and equality compares both.
 */
package com.meta.box.data.model.game

data class Identity(
    val gid: Long,
    val pkg: String,
)
