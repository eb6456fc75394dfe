/*
 * A MineActionItem that forwards its title, icon and event data, with spanSize fixed at 3.
 */
package com.meta.box.data.model

import com.meta.pandora.data.entity.Event

class DyCpsItem(
    titleRes: Int,
    iconRes: Int,
    event: Event? = null,
    eventParams: Map<String, Any>? = null
) : MineActionItem(titleRes, iconRes, event, eventParams, spanSize = 3)
