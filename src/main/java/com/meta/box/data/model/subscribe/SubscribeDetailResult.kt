/*
 * Holds cards, app info and load state for a subscribe detail view, plus mutable view state: intro
 * expansion, position and offset.
 */
package com.meta.box.data.model.subscribe

import androidx.room.Ignore
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.game.MetaAppInfoEntity

data class SubscribeDetailResult(
    var cards: List<SubscribeDetailCardInfo>? = null,
    @Ignore
    @Transient
    var loadType: LoadType = LoadType.Loading,
    var metaAppInfoEntity: MetaAppInfoEntity? = null,
    var isIntroExpand: Boolean = false,
    var position: Int = 0,
    var offset: Int = 0,
)
