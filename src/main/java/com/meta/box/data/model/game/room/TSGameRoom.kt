/*
 * Holds a game room record with its members and adapts it into an ITSGameRoomItem through an
 * anonymous object whose getters read this room's fields on every access. The two mutable flags
 * sit outside the constructor, so the data-class equals, hashCode and copy ignore them.
 */
package com.meta.box.data.model.game.room

data class TSGameRoom(
    val roomId: String,
    val roomName: String,
    val gameId: String,
    val version: String,
    val gameName: String,
    val mgsGameId: String,
    val limitNumber: Int,
    val allowJoin: Boolean,
    val allowFriendJoin: Boolean,
    val `private`: Boolean,
    val activeTime: Long,
    val createTime: Long,
    val mgsRoomId: String,
    val number: Int,
    val event: Boolean,
    val members: List<TSGameRoomMember>
) {

    var isSearchResult: Boolean = false
    var showRoomItemTitle: Boolean = false

    /**
     * Falls back to an empty list if members is null at runtime, which the declared type alone
     * does not prevent.
     */
    val member: List<TSGameRoomMember>
        get() = members ?: listOf()

    /**
     * Search results never show a title; otherwise private rooms always do, and other rooms follow
     * the flag. Example: isSearchResult false and private true gives true whatever
     * showRoomItemTitle holds.
     */
    fun showRoomItemTitle(): Boolean = when {
        isSearchResult -> false
        `private` -> true
        else -> showRoomItemTitle
    }

    /**
     * The item is a live view, so later changes to isSearchResult or showRoomItemTitle on this
     * room show up through it.
     */
    fun toRoomItem(): ITSGameRoomItem = object : ITSGameRoomItem() {
        // Maps to mgsGameId, not this room's gameId field.
        override val gameId: String
            get() = this@TSGameRoom.mgsGameId

        override val roomId: String
            get() = this@TSGameRoom.roomId

        override val roomNumber: Int
            get() = this@TSGameRoom.number

        override val roomLimitNumber: Int
            get() = this@TSGameRoom.limitNumber

        override val gameName: String
            get() = this@TSGameRoom.gameName

        override val roomName: String
            get() = this@TSGameRoom.roomName

        override val member: List<TSGameRoomMember>
            get() = this@TSGameRoom.members ?: listOf()

        override fun allowJoin(): Boolean = this@TSGameRoom.allowJoin

        override fun allowFriendJoin(): Boolean = this@TSGameRoom.allowFriendJoin

        override fun isPrivateRoom(): Boolean = this@TSGameRoom.`private`

        override fun isSearchResult(): Boolean = this@TSGameRoom.isSearchResult

        // Repeats the rules of the outer showRoomItemTitle(), so both must change together.
        override fun showRoomItemTitle(): Boolean = when {
            this@TSGameRoom.isSearchResult -> false
            this@TSGameRoom.`private` -> true
            else -> this@TSGameRoom.showRoomItemTitle
        }
    }
}
