/*
 * A titled count row that reports item type 1 to a multi-type list adapter.
 */
package com.meta.box.data.model.welfare

import com.chad.library.adapter.base.entity.MultiItemEntity

data class WelfareTitleBean(
    val title: String,
    val count: Int
) : MultiItemEntity {
    override val itemType: Int
        get() = 1
}
