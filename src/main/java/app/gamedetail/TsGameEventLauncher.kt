/*
 * Sends the TS game event with ignore_reason "pause" for every item it is invoked on, with no
 * filtering by type or id.
 */
package app.gamedetail

import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.function.analytics.resid.ResIdUtils
import app.analytics.EventCatalog
import app.analytics.EventTracker

/**
 * 上报游戏事件（ignore_reason 为 pause）。
 * 通过访问 Fragment 的 resIdBean 获取上报参数。
 */
class TsGameEventLauncher(
    private val fragment: BaseGameDetailFragment,
) : (MetaAppInfoEntity) -> Unit {
    override fun invoke(item: MetaAppInfoEntity) {
        EventTracker.trackWithBuilder(EventCatalog.TS_GAME_EVENT) {
            // A TS game is reported as "ts" and any other item as "apk", so non-TS games are
            // reported too.
            put("game_type", if (item.isTsGame()) "ts" else "apk")
            put("gameid", item.id.toString())
            put("packagename", item.packageName)
            put("ignore_reason", "pause")
            putAll(ResIdUtils.buildReportParams(fragment.resIdBean(item), false))
        }
    }
}
