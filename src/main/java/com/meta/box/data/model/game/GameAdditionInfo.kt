/*
 * Mutable holder that groups extra detail data for one game id. The two Boolean flags are stored
 * beside the nullable recommendation and operation fields and are set independently of them.
 */
package com.meta.box.data.model.game

import com.meta.box.data.model.community.OperationInfo
import com.meta.box.data.model.gametag.DetailTagGameList
import com.meta.box.data.model.subscribe.SubscribeDetailResult
import com.meta.box.data.model.welfare.GameWelfareInfo

data class GameAdditionInfo(
    var id: Long,
    var tsRecommendData: DetailTagGameList?,
    var operationList: List<OperationInfo>?,
    var welfareInfo: GameWelfareInfo?,
    var gameExtraInfo: GameExtraInfo?,
    var alreadyHasTsRecommendData: Boolean,
    var alreadyHasOperationList: Boolean,
    var subscribeDetail: SubscribeDetailResult?,
)
