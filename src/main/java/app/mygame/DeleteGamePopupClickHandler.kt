/*
 * Handles a tap on the delete entry of a game's popup: it reports the game, closes the popup and
 * shows a two-button confirmation dialog whose buttons lead to DeleteGameConfirmAction or
 * TabEventLogger.
 */
package app.mygame

import android.view.View
import android.widget.PopupWindow
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.MyGameItem
import com.meta.box.ui.dialog.SimpleDialogFragment
import com.meta.box.ui.mygame.MyGamePageFragment

/**
 * 删除游戏 PopupWindow 点击 Lambda：
 * 点击后展示 SimpleDialogFragment 二次确认删除。
 *
 * - 确认弹窗：title=要删除这些游戏吗，left=取消，right=确认删除
 * - 右回调为 DeleteGameConfirmAction，左回调为 TabEventLogger
 */
class DeleteGamePopupClickHandler(
    private val item: MyGameItem,
    private val popupWindow: PopupWindow,
    private val fragment: MyGamePageFragment
) : (View) -> Unit {
    override fun invoke(v: View) {
        // Reports game id, package name and entity duration with 0, before the popup closes.
        EventTracker.GameEventReporter.trackGamePlayed(item.gameId, item.packageName, item.entity.duration, 0)
        // Dismissed before the dialog is built, so the popup is gone whichever button is pressed.
        popupWindow.dismiss()
        val builder = SimpleDialogFragment.Builder(fragment)
        builder.setTitle("要删除这些游戏吗？")
        builder.setContent(
            "如果该游戏是单机游戏删除后无法找回数据，若进行了充值其充值数据也无法找回。"
        )
        builder.setLeftButton("取消")
        builder.setRightButton("确认删除")
        builder.rightCallback = DeleteGameConfirmAction(fragment, item)
        builder.setLeftCallback(TabEventLogger)
        builder.show()
        EventTracker.trackWithPairs(EventCatalog.EVENT_DELETE_GAME_DIALOG_SHOW, "tab_position" to 0)
    }
}
