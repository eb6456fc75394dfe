package com.meta.box.data.model.welfare

import adapter.ItemTypeProvider

/**
 * itemType is always 4, whatever bottomSpace holds.
 */
data class SpaceItemBean (var bottomSpace:Int = 0):ItemTypeProvider{
    override val itemType: Int
        get() = 4
}
