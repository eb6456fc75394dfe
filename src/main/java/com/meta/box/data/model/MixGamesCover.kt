/*
 * Models a cover that pairs an optional collection with an optional list of games, both held in
 * nullable fields. Int type codes decide the case: the collection maps 1, 2 and 3 to normal, UGC
 * and appointment.
 */
package com.meta.box.data.model

import com.meta.box.data.model.game.UIState

data class MixGamesCover(
    val collection: Collection?,
    val games: List<Game>?
) {
    data class Collection(
        val color: Color?,
        val id: Long,
        val imageUrl: String?,
        val name: String?,
        val title: String?,
        val type: Int
    ) {
        data class Color(
            val end: String?,
            val solid: String?,
            val start: String?
        )
        fun isAppointment(): Boolean = type == 3
        fun isNormal(): Boolean = type == 1
        fun isUgc(): Boolean = type == 2
    }

    data class Game(
        val gameId: Long,
        val gameName: String?,
        val gcMode: String?,
        val iconUrl: String?,
        val likeCount: Long?,
        val onlinePrompt: String?,
        val rating: Float?,
        val subscriptions: Long?,
        val tagList: List<String>?,
        val type: Int,
        val activeStatus: String?,
        val packageName: String?,
        val subscribed: Boolean?,
        val playButtonStatus: UIState? = null
    ) {
        /**
         * Type 1 splits by activeStatus: exactly OPEN is normal, exactly SUBSCRIBED is subscribed,
         * and any other status matches neither.
         */
        fun isNormal(): Boolean = type == 1 && activeStatus == "OPEN"
        fun isUgc(): Boolean = type == 2
        fun isSubscribed(): Boolean = type == 1 && activeStatus == "SUBSCRIBED"
    }
}
