/*
 * Spacer row for the developer list, defined by a height in dp and a color resource.
 */
package com.meta.box.data.model

import androidx.annotation.ColorRes
import com.meta.box.R

data class SpaceItem(
    val heightDp: Float = 5.0f,
    @ColorRes val colorRes: Int = R.color.color_D4D4D4
) : DeveloperItem(devItemType = DevItemType.Space) {
    companion object {
        /**
         * Shared presets: a thin 0.5dp divider line and a 15dp gray gap.
         */
        val DIVIDER = SpaceItem(0.5f, R.color.color_D4D4D4)
        val graySpace = SpaceItem(15f, R.color.color_ebedf4)
    }
}
