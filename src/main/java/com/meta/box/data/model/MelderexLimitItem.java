/*
 * Action item for the mine page built only from a title string and an icon drawable.
 */
package com.meta.box.data.model;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public final class MelderexLimitItem extends MineActionItem {
    public MelderexLimitItem(@StringRes int titleResId, @DrawableRes int iconResId) {
        // The other MineActionItem arguments are fixed constants shared by every instance.
        super(titleResId, iconResId, null, null, 0, 2, 1);
    }
}
