/*
 * A MineActionItem for account settings that takes a title resource and always passes null as the
 * fourth superclass argument.
 */
package com.meta.box.data.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.meta.pandora.data.entity.Event

class AccountSettingActionItem(
    @StringRes nameRes: Int,
    @DrawableRes iconRes: Int,
    event: Event? = null,
    @StringRes titleRes: Int
) : MineActionItem(nameRes, iconRes, event, null, titleRes)
