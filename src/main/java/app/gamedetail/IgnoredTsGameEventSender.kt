/*
 * Acts as a per-item function, invoked with each candidate game. It sends the TS game event only
 * for a TS game whose id differs from the entity given at construction. Every other item sends
 * nothing.
 */
package app.gamedetail

import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.function.analytics.resid.ResIdUtils
import app.analytics.EventCatalog
import app.analytics.EventTracker

/**
 * 当 isTsGame = true 但 id 与当前游戏不同时，
 * 上报 ignore_reason 为 ignore 的事件。
 * 通过访问 Fragment 的 resIdBean 获取上报参数。
 */
class IgnoredTsGameEventSender(
    private val entity: MetaAppInfoEntity,
    private val fragment: BaseGameDetailFragment,
) : (MetaAppInfoEntity) -> Unit {
    override fun invoke(item: MetaAppInfoEntity) {
        // For example, if the item has the same id as the entity, no event is sent even when the
        // item is a TS game.
        if (item.isTsGame() && item.id != entity.id) {
            // The resIdBean is taken from the fragment for this item, so the report parameters
            // describe the item rather than the entity.
            val resIdBean = fragment.resIdBean(item)
            val commonParam = mapOf("ignore_reason" to "ignore")
            EventTracker.trackWithBuilder(EventCatalog.TS_GAME_EVENT) {
                put("game_type", "ts")
                put("gameid", item.id.toString())
                put("packagename", item.packageName)
                putAll(commonParam)
                putAll(ResIdUtils.buildReportParams(resIdBean, false))
            }
        }
    }
}
