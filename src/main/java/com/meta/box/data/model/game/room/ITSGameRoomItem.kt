/*
 * Abstract view of a game room that exposes its ids, occupancy and limit, names, members, and join
 * and display flags, and compares member lists between two items.
 */
package com.meta.box.data.model.game.room

abstract class ITSGameRoomItem {

    /**
     * 游戏ID
     */
    abstract val gameId: String

    /**
     * 房间ID
     */
    abstract val roomId: String

    /**
     * 房间人数
     */
    abstract val roomNumber: Int

    /**
     * 房间人数上限
     */
    abstract val roomLimitNumber: Int

    /**
     * 房间信息：游戏名
     */
    abstract val gameName: String

    /**
     * 房间信息：房间名
     */
    abstract val roomName: String

    /**
     * 房间成员
     */
    abstract val member: List<TSGameRoomMember>

    /**
     * 是否允许加入
     */
    abstract fun allowJoin(): Boolean

    /**
     * 好友是否可加入
     */
    abstract fun allowFriendJoin(): Boolean

    /**
     * 当前房间是否为私密房间
     */
    abstract fun isPrivateRoom(): Boolean

    /**
     * 当前房间是否为搜索结果
     */
    abstract fun isSearchResult(): Boolean

    /**
     * 是否显示房间项标题
     */
    abstract fun showRoomItemTitle(): Boolean

    /**
     * Compares members position by position with equals: lists of different size return false at
     * once, two empty lists count as equal, and the same members in a different order give false.
     */
    fun memberSame(item: ITSGameRoomItem): Boolean {
        if (item.member.size != member.size) return false
        var result = true
        item.member.forEachIndexed { index, tsGameRoomMember ->
            result = result && member[index] == tsGameRoomMember
        }
        return result
    }
}
