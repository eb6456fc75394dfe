/*
 * Stateless singleton, so DeleteGamePopupClickHandler passes the same instance to every delete
 * dialog it builds.
 */
package app.mygame

import app.analytics.EventCatalog
import app.analytics.EventTracker

/**
 * 删除游戏确认弹窗的左按钮回调：上报 tab_position 为 0 的事件。
 */
object TabEventLogger : () -> Unit {
    override fun invoke() {
        EventTracker.trackWithPairs(EventCatalog.EVENT_DELETE_GAME_CANCEL, "tab_position" to 0)
    }
}
