/*
 * Pairs a game id and optional package name with an integer flag that defaults to zero.
 */
package com.meta.box.data.model

data class SpaceManagementItem(
    val id : Long,
    val packageName: String?,
    val spaceManagerFlag:Int = 0
)
