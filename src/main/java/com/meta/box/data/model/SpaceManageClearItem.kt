/*
 * Clear-list entry that passes its title, icon and optional Event on to MineActionItem, with group
 * always set to 3.
 */
package com.meta.box.data.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.meta.pandora.data.entity.Event

class SpaceManageClearItem(@StringRes title: Int, @DrawableRes icon: Int, event: Event? = null): MineActionItem(title, icon, event, group = 3)
