/*
 * A MineActionItem that also carries a url, with spanSize fixed at 3.
 */
package com.meta.box.data.model

import com.meta.pandora.data.entity.Event

class GoodsShopItem(
    titleRes: Int,
    iconRes: Int,
    val url: String,
    event: Event? = null,
    eventParams: Map<String, Any>? = null
) : MineActionItem(titleRes, iconRes, event, eventParams, spanSize = 3)
