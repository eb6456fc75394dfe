/*
 * Defines a menu entry that adds a URL to the text, icon and tracking data it passes to
 * MineActionItem.
 */
package com.meta.box.data.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.meta.pandora.data.entity.Event

/**
 * trackParams is handed on as the parent's params argument, and event is passed through unchanged.
 */
class UrlNavItem(
    @StringRes textRes: Int,
    @DrawableRes iconRes: Int,
    val url: String,
    event: Event?=null,
    trackParams: Map<String, Any>? = null
) : MineActionItem(textRes, iconRes, event = event, params = trackParams)
