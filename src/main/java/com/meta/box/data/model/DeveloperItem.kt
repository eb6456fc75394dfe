/*
 * Sealed base that makes each developer entry a MultiItemEntity.
 */
package com.meta.box.data.model

import com.chad.library.adapter.base.entity.MultiItemEntity

sealed class DeveloperItem(
    open val devItemType: DevItemType
) : MultiItemEntity {

    /**
     * Uses the DevItemType ordinal, so reordering its constants renumbers the view types.
     */
    override val itemType: Int
        get() = devItemType.ordinal
}
