/*
 * A serializable UGC game record for the rich editor, tagged "ugcGame", in which every field has a
 * default. It converts itself to a MetaRecentUgcGameEntity and flags creator event cards by
 * specialType.
 */
package com.meta.box.ui.view.richeditor.model

import com.meta.box.data.model.MetaRecentUgcGameEntity
import com.meta.box.util.LongAdapter
import com.google.gson.annotations.JsonAdapter
import java.io.Serializable

data class UgcGameBean(
    @JsonAdapter(LongAdapter::class)
    val ugcId: Long = 0,
    val parentId: String? = null,

    val ugcIcon: String? = null,

    val ugcGameName: String? = null,

    val authorName: String? = null,

    val packageName: String? = null,

    val popularity: Long = 0,

    val specialType: Int? = 0
) : Serializable, IBlockImageSpanObtainObject, MetaRecentUgcGameEntity.Convertor {
    override fun getType() = "ugcGame"

    fun isUgcCreatorEventCard(): Boolean {
        // Only a specialType of 1 counts, so null, the default 0 and any other value return false.
        return specialType == 1
    }

    /**
     * parentId is stored as gameCode and authorName as username, so these fields do not
     * round-trip by name.
     */
    override fun toMetaRecentUgcGameEntity(): MetaRecentUgcGameEntity {
        return MetaRecentUgcGameEntity(
            id = ugcId,
            packageName = packageName,
            gameName = ugcGameName,
            gameIcon = ugcIcon,
            gameCode = parentId,
            username = authorName,
            popularity = popularity
        )
    }
}
