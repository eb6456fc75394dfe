/*
 * List spacer entry carrying bottomSpace, always reporting itemType 4.
 */
package com.meta.box.data.model.welfare

import com.chad.library.adapter.base.entity.MultiItemEntity

data class SpaceItemBean (var bottomSpace:Int = 0):MultiItemEntity{
    override val itemType: Int
        get() = 4
}
