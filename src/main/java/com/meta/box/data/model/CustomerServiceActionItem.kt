/*
 * Builds a MineActionItem in group 1, passing the optional event and parameter map through
 * unchanged.
 */
package com.meta.box.data.model

import com.meta.pandora.data.entity.Event

class CustomerServiceActionItem(
    title: Int, icon: Int, event: Event? = null, map: Map<String, Any>? = null
) : MineActionItem(title, icon, event, map, group = 1)
