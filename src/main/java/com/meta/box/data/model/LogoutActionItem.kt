/*
 * Logout entry in the mine action list. It passes its title, icon, optional event and arguments
 * unchanged to MineActionItem.
 */
package com.meta.box.data.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.meta.pandora.data.entity.Event

class LogoutActionItem(
    @StringRes title: Int,
    @DrawableRes iconRes: Int,
    clickEvent: Event? = null,
    argsMap: Map<String, Any>? = null,
) : MineActionItem(title, iconRes, clickEvent, argsMap)
