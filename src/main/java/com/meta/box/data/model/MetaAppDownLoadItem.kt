package com.meta.box.data.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.meta.pandora.data.entity.Event

/**
 * Mine menu entry that opens [url], titled with its own name.
 */
class MetaAppDownLoadItem(
    @StringRes titleRes: Int,
    @DrawableRes iconRes: Int,
    val url: String,
    event: Event? = null
) : MineActionItem(titleRes, iconRes, event)
