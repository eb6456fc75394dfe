/*
 * Holds a creator's profile and fan count; only id and followed are mutable.
 */
package com.meta.box.data.model.home

data class DradeTixInfo(
    var id: Long = 0,
    val uuid: String = "",
    val developerId: String = "",
    val nickname: String = "",
    val avatar: String? = null,
    var followed: Boolean = false,
    val isMoreItem: Boolean = false,
    val fansCount: Long = 0
)
