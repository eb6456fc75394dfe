/*
 * Carries repair flags, banned package names and a mutable lock type that defaults to null.
 */
package com.meta.box.data.model

data class RepairConfig(
    val lock: Boolean,
    val needReport: Boolean,
    val needClientHandle: Boolean,
    val banPkgList: List<String>, /* 禁止被修仙的游戏的包名 */
    var lockType: Int? = null
) {
    companion object {
        const val TYPE_COMMUNITY = 1
        const val TYPE_XIAOMI = 2
    }
}
