/*
 * Base for an action entry built from resource ids, an optional Event with parameters, a group and
 * a span size.
 */
package com.meta.box.data.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.meta.pandora.data.entity.Event

abstract class MineActionItem(
    @StringRes val displayNameResId: Int,
    @DrawableRes val iconResId: Int,
    val event: Event? = null,
    val params: Map<String, Any>? = null,
    @StringRes val desTextId: Int = 0,
    val group: Int = -1,
    val spanSize: Int = 1
) {
    /**
     * Shows a red dot whenever desTextId is set, since 0 means no description.
     */
    open fun showRedDot(): Boolean {
        return desTextId > 0
    }
}
