/*
 * A MineActionItem that adds a navigation destination id and optional Bundle arguments, and unlike
 * the fixed-span items takes spanSize as a parameter that defaults to 1.
 */
package com.meta.box.data.model

import android.os.Bundle

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes

import com.meta.pandora.data.entity.Event

class GraphNavItem(
    @StringRes titleRes: Int,
    @DrawableRes iconRes: Int,
    @IdRes val graphDestId: Int,
    val navData: Bundle? = null,
    event: Event? = null,
    eventParams: Map<String, Any>? = null,
    spanSize: Int = 1
) : MineActionItem(titleRes, iconRes, event, eventParams, spanSize = spanSize)
