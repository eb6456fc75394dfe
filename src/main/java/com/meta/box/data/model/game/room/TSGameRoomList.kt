/*
 * Groups a list of rooms with a maxId string returned alongside them.
 */
package com.meta.box.data.model.game.room

data class TSGameRoomList(val maxId: String, val dataList: List<TSGameRoom>)
