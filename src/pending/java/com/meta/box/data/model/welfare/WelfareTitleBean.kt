package com.meta.box.data.model.welfare

import adapter.ItemTypeProvider

data class WelfareTitleBean(
    val title: String,
    val count: Int
) : ItemTypeProvider {
    /**
     * Every title bean reports item type 1, whatever its title or count.
     */
    override val itemType: Int
        get() = 1
}
