/*
 * A profile menu entry in group 1 that also shows a red dot when an update is available.
 */
package com.meta.box.data.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.meta.pandora.data.entity.Event

class UpdateActionItem(
    val canUpdate: Boolean,
    val updateInfo: UpdateInfo?,
    @StringRes textRes: Int, @DrawableRes iconRes: Int,
    event: Event? = null, map: Map<String, Any>? = null
) : MineActionItem(textRes, iconRes, event, map, group = 1) {
    /**
     * The red dot stays on if the base rule wants it, and is forced on whenever canUpdate is true.
     */
    override fun showRedDot(): Boolean = super.showRedDot() || canUpdate

}
