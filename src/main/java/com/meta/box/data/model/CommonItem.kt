package com.meta.box.data.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.meta.pandora.data.entity.Event

/**
 * Mine menu entry; the click handler opens its page.
 */
class CommonItem(
    @StringRes titleRes: Int,
    @DrawableRes iconRes: Int,
    event: Event? = null
) : MineActionItem(titleRes, iconRes, event)
