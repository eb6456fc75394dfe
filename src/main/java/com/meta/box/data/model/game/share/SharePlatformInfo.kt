/*
 * Pairs a share platform with its icon and title resources and passes the optional circle info up
 * to ShareCirclePlatformInfo.
 */
package com.meta.box.data.model.game.share

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * 平台信息
 */
class SharePlatformInfo(
    val platform: SharePlatformType,
    @DrawableRes val iconRes: Int,
    @StringRes val titleRes: Int,
    val circleInfo: ShareCircleInfo? = null,
) : ShareCirclePlatformInfo(
    circleInfo
) {

    /**
     * A plain class has no generated toString, so all four values are listed by hand.
     */
    override fun toString(): String {
        return "SharePlatformInfo(platform=$platform, iconRes=$iconRes, " +
                "titleRes=$titleRes, circleInfo=$circleInfo)"
    }
}
