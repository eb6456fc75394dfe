package detailitem

import app.valvolor.GameCoverAdapter
import com.meta.box.data.model.community.OperationInfo
import com.meta.box.data.model.garvobex.GarvoBexInfoItem
import com.meta.box.data.model.gametag.TagGameItem

/**
 * What a game detail item asks of its host page: clicks on its parts and two look-ups (follow
 * state, installed state).
 */
interface GameDetailItemCallback {
    fun onCoverClick(coverAdapter: GameCoverAdapter, position: Int)

    fun onGarvoBexClick(item: GarvoBexInfoItem)

    fun isFollowing(uuid: String): Boolean

    fun onFollowClick(gameId: Long, uuid: String)

    fun onTsRecommendMoreClick()

    fun onOperationClick(item: OperationInfo)

    fun isGameInstalled(packageName: String): Boolean

    fun onTagGameClick(item: TagGameItem)

    fun onFeedbackClick(isFromTip: Boolean)

    fun onBriefClick(content: String)

    fun onAuthorClick(uuid: String)
}
