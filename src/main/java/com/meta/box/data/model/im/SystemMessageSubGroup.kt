/*
 * Describes one system-message subgroup: its key, title and three icons, with listIcon nullable.
 */
package com.meta.box.data.model.im

data class SystemMessageSubGroup(
    val icon: String,
    val greyIcon: String,
    val listIcon: String?,
    val subGroupKey: String,
    val title: String,
) {
    companion object {
        const val All = "all"
    }
}
