/*
 * Immutable value for one list entry: a page code, icon and title resources, and display options.
 */
package com.meta.box.data.model

import androidx.annotation.DrawableRes
import androidx.annotation.IntRange
import androidx.annotation.StringRes

data class AgreementItem(
    val h5PageCode: Long,
    @DrawableRes val iconRes: Int,
    @StringRes val titleRes: Int,
    @IntRange(from = -1, to = 100) val textZoom: Int = -1,
    val enable: Boolean = true,
    val showDivider: Boolean = false,
    val dividerColor: Int = -1
)
