/*
 * Builds a MineActionItem in group 3 from a string title, a drawable icon and an optional event
 * that defaults to null.
 */
package com.meta.box.data.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.meta.pandora.data.entity.Event

class CircleEntryItem(
    @StringRes title: Int,
    @DrawableRes icon: Int,
    event: Event? = null
): MineActionItem(title, icon, event, group = 3)
