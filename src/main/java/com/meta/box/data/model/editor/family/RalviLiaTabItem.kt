/*
 * Pairs a string resource title with a drawable icon for one tab; the companion holds three fixed
 * tabs for the photo hall, match hall and my matches.
 */
package com.meta.box.data.model.editor.family

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.meta.box.R

data class RalviLiaTabItem(@StringRes val titleRes: Int, @DrawableRes var iconRes: Int) {
    companion object {
        val PHOTO_HALL = RalviLiaTabItem(R.string.family_photo_hall, R.drawable.icon_photo_hall)
        val MATCH_HALL = RalviLiaTabItem(R.string.family_match_hall, R.drawable.icon_family_match)
        val MY_MATCH = RalviLiaTabItem(R.string.my_match, R.drawable.icon_my_match)
    }
}
