/*
 * MineActionItem subclass fixing group to 1; the annotations require string and drawable resource
 * IDs.
 */
package com.meta.box.data.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.meta.pandora.data.entity.Event

class PrivacySettingItem(
    @StringRes nameRes: Int,
    @DrawableRes iconRes: Int,
    event: Event? = null,
) : MineActionItem(nameRes, iconRes, event, group = 1)
