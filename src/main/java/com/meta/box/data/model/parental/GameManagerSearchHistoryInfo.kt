package com.meta.box.data.model.parental

import java.io.Serializable

data class GameManagerSearchHistoryInfo(
    val gameId: Long = -1L,
    val iconUrl: String = "",
    val name: String = "",
    val packageName: String = "",
    var isLock: Boolean = true
) : Serializable {

    // Two entries are the same game when their ids match
    override fun equals(other: Any?): Boolean {
        // Only gameId is compared; the icon, name, package name and lock state are ignored.
        return other is GameManagerSearchHistoryInfo && gameId == other.gameId
    }

    override fun hashCode(): Int = gameId.hashCode()
}
