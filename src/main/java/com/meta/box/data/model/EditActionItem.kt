/*
 * Describes an editable DeveloperItem of kind EditAction that carries a hint, a current value and
 * submit text.
 */
package com.meta.box.data.model

import android.text.InputType

data class EditActionItem(
    val hint: String,
    val value: String,
    val submitText: String,
    val type: Int,
    val inputType: Int = InputType.TYPE_CLASS_TEXT
) : DeveloperItem(DevItemType.EditAction) {
    companion object {
        /**
         * A value for the type field.
         */
        const val TYPE_OPEN_GAME_DETAIL = 1
    }
}
