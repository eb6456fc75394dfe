/*
 * Builds a MineActionItem from string and drawable resources and an optional event, fixing
 * spanSize at 3 and leaving out eventParams.
 */
package com.meta.box.data.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.meta.pandora.data.entity.Event

class GiftBagItem(
    @StringRes
    titleRes: Int,
    @DrawableRes
    iconRes: Int,
    event: Event? = null
) : MineActionItem(
    displayNameResId = titleRes,
    iconResId = iconRes,
    event = event,
    spanSize = 3
)
