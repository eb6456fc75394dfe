/*
 * Wraps a stored game entity with list-state flags for display, and turns it into the bean and
 * search models. Convenience properties are copied from the entity once, when the item is built.
 * Equality and hashing cover the entity and the four constructor flags, but not isLock,
 * choiceGameInfo or the version fields.
 */
package com.meta.box.data.model

import com.meta.box.data.model.choice.ChoiceGameInfo
import com.meta.box.data.model.search.SearchGameInfo
import com.meta.box.ui.view.richeditor.model.GameBean

data class MyGameItem(
    val entity: MyGameInfoEntity,
    var inMyGame: Boolean,
    var isHistoryGame: Boolean = false,
    var selected: Boolean = false,
    val itemType: Int = 0
) {

    var isLock: Boolean = false
    /**
     * Read once when the item is built, so later changes to the entity are not seen here; a null
     * package name becomes an empty string.
     */
    val gameId = entity.gameId
    val packageName = entity.packageName ?: ""
    val cdnUrl = entity.cdnUrl
    val iconUrl = entity.iconUrl
    val name = entity.name
    var gameVersionCode = entity.gameVersionCode
    var gameVersionName = entity.gameVersionName
    var choiceGameInfo: ChoiceGameInfo? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MyGameItem) return false

        // Entity equality checks only gameId, so two items for one game with the same flags are
        // equal even if names or sizes differ.
        if (entity != other.entity) return false
        if (inMyGame != other.inMyGame) return false
        if (isHistoryGame != other.isHistoryGame) return false
        if (selected != other.selected) return false
        return itemType == other.itemType
    }

    override fun hashCode(): Int {
        // Mixes the same fields as equals with factor 31, so items that compare equal always hash
        // equal.
        var result = entity.hashCode()
        result = 31 * result + (if (inMyGame) 1 else 0)
        result = 31 * result + (if (isHistoryGame) 1 else 0)
        result = 31 * result + (if (selected) 1 else 0)
        result = 31 * result + itemType
        return result
    }

    fun toGameBean(): GameBean {
        // The id and download count are passed as strings, and the last two arguments are null.
        return GameBean(
            gameId.toString(), packageName, name, entity.fileSize,
            entity.appDownCount.toString(), iconUrl, entity.briefIntro, null, null
        )
    }

    fun toSearchGameInfo() = SearchGameInfo().apply {
        id = gameId
        displayName = name
        appDownCount = entity.appDownCount
        fileSize = entity.fileSize
        // Qualified because inside apply a bare iconUrl would name the SearchGameInfo property
        // being set.
        iconUrl = this@MyGameItem.iconUrl
    }
}
