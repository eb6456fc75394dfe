/*
 * Single-select entry for the developer list, whose action field is a bit mask that the two query
 * methods test.
 */
package com.meta.box.data.model

data class SingleSelectConfigItem(
    val name: String,
    val curSelectTxt: String,
    val selectItems: List<String>,
    val action: Int = ACTION_NONE,
    val type: Int,
) : DeveloperItem(DevItemType.SingleSelect) {
    companion object {
        const val TYPE_PANDORA = 1
        /**
         * Each flag is a separate bit, so flags can be combined, for example ACTION_CLEAR_USER or
         * ACTION_RESTART gives 0x06.
         */
        const val ACTION_NONE = 0x01
        const val ACTION_CLEAR_USER = 0x02
        const val ACTION_RESTART = 0x04
    }

    fun isClearUser(): Boolean {
        // The infix and binds tighter than ==, so the mask is applied first, and an action of 0x06
        // returns true here.
        return action and ACTION_CLEAR_USER == ACTION_CLEAR_USER
    }

    fun isRestart(): Boolean {
        return action and ACTION_RESTART == ACTION_RESTART
    }
}
