/*
 * Serializable argument bundle of game detail fields, with a getter that converts it into a
 * MetaAppInfoEntity. The items list is not copied into that entity.
 */
package com.meta.box.data.model.game

import com.meta.box.function.analytics.resid.ResIdBean
import java.io.Serializable

class GameDetailArg : Serializable {
    var id: Long = 0
    var cdnUrl: String? = ""
    var packageName: String = ""
    var iconUrl: String? = ""
    var displayName: String? = ""
    var images: List<GameImageInfo>? = null
    var activeStatus: String? = null
    var rating: Double = 0.0
    var description: String = ""
    /**
     * Defaults to -1 and is copied unchanged into showTabItemId by gameInfo.
     */
    var selectedItemId = -1
    var items: List<GameInfo> = listOf()
    var resid: ResIdBean = ResIdBean()

    /**
     * Every read builds a new entity, so later edits to this arg do not change results already
     * taken.
     */
    val gameInfo: MetaAppInfoEntity
        get() {
            // The material code is taken from resid.
            return MetaAppInfoEntity(
                id = id,
                packageName = packageName,
                displayName = displayName,
                iconUrl = iconUrl,
                cdnUrl = cdnUrl,
                activeStatus = activeStatus,
                rating = rating,
                images = images,
                description = description,
                materialCode = resid.materialCode
            ).apply {
                // Set after construction through apply, using the qualified this to reach the
                // arg's field.
                showTabItemId = this@GameDetailArg.selectedItemId
            }
        }

}
