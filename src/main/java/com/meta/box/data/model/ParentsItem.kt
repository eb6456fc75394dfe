/*
 * MineActionItem subclass that forwards its arguments and fixes group to 3.
 */
package com.meta.box.data.model

import com.meta.pandora.data.entity.Event

class ParentsItem(
    nameRes: Int,
    iconRes: Int,
    event: Event? = null,
    map: Map<String, Any>? = null,
) : MineActionItem(nameRes, iconRes, event, map, group = 3)
