/*
 * Holds a ban message and the rule code that decides appeal visibility.
 */
package com.meta.box.data.model

data class UserBannedInfo(
    var message: String?,
    var bizRule: Int
) {

    /**
     * True only when bizRule equals 17, false for every other code.
     */
    fun isShowAppealEntry(): Boolean {
        return bizRule == 17
    }

}
