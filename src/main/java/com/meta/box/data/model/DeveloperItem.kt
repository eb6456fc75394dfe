package com.meta.box.data.model

import b4.a_2

sealed class DeveloperItem(
    open val devItemType: DevItemType
) : a_2 {

    /**
     * Uses the enum ordinal, so reordering DevItemType changes every item's type.
     */
    override fun getItemType(): Int {
        return devItemType.ordinal
    }
}
