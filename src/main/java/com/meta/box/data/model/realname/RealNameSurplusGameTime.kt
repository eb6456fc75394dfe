/*
 * Holds remaining game time along with a popup kind and type; Popup lists the known popup-kind
 * strings.
 */
package com.meta.box.data.model.realname

/**
 * 游戏实名剩余时长
 */
data class RealNameSurplusGameTime(
    val popup: String,
    val type: String,
    val surplusGameTime: Long,
    val message: String?
) {

    companion object {
        /**
         * REAL_NAME is the popup kind that the fixed RealNameDisplayBean factories set.
         */
        object Popup {
            const val REAL_NAME = "realname_popup"
            const val PATRIARCH_TIME = "patriarch_time_popup"
            const val PATRIARCH_GAME = "patriarch_game_popup"
            const val CHILD_LIMIT = "child_limit_popup"
            const val NO = "no_popup"
        }
    }
}
