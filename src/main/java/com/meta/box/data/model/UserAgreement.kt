/*
 * Defines a menu entry with text, icon and optional tracking data.
 */
package com.meta.box.data.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.meta.pandora.data.entity.Event

/**
 * Passes group = 2 to MineActionItem for every instance.
 */
class UserAgreement(
    @StringRes textRes: Int,
    @DrawableRes iconRes: Int,
    event: Event?=null,
    trackParams: Map<String, Any>? = null
) : MineActionItem(textRes, iconRes, event = event, params = trackParams, group = 2)
