/*
 * Immutable record of one ad pass type with separate gift and own-use counts.
 */
package com.meta.box.data.model.privilege

data class UserAdPassInfo(
    val type: Int,
    val giveCount: Int,    // 代表赠送使用
    val count: Int        // 代表自己使用
)
