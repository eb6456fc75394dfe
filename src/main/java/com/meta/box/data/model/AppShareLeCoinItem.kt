/*
 * Defines an entry for the mine action list.
 */
package com.meta.box.data.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.meta.pandora.data.entity.Event

/**
 * Group is fixed to 3, and text, icon and event are forwarded to the parent.
 */
class AppShareLeCoinItem(
    @StringRes text: Int,
    @DrawableRes icon: Int,
    event: Event? = null,
    globalParams: Map<String, Any>? = null,
) : MineActionItem(displayNameResId = text, iconResId = icon, event = event, group = 3)
