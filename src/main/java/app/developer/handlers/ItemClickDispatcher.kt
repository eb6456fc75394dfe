/*
 * Routes a list click to one of three owners chosen by the type code, casting owner to that
 * screen, so a mismatched owner and type throws ClassCastException. Type 0 passes the clicked
 * string to the dialog's confirm callback and closes it; type 1 makes the clicked timing backup
 * the single checked entry, unchecks the system backups and reports the click; other types report
 * the clicked UGC game and open its detail page.
 */
package app.developer.handlers

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.backup.AutoBackupsDialog
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.meta.box.data.model.Backups
import com.meta.box.data.model.game.ugc.SearchRelativeUgcGameResult
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.analytics.resid.ResIdUtils
import com.meta.box.ui.developer.DeveloperSelectDialog
import app.navigation.GameDetailNavigator
import ui.search.ugc.UgcSearchResultFragment

/**
 * Item click listener shared by several screens; [type] selects the owner:
 * 0=DeveloperSelectDialog, 1=AutoBackupsDialog (its timing list), any other value=
 * UgcSearchResultFragment. The branches for EditorSquareFragment and CouponFragment, which nothing
 * creates, stand in ItemClickDispatcherUncalled.
 */
class ItemClickDispatcher(
    private val owner: Any,
    private val type: Int
) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (type) {
            0 -> {
                val dialog = owner as DeveloperSelectDialog
                dialog.onConfirm?.invoke(dialog.adapter.data[position] as String)
                // Dismissal happens even when onConfirm is null, and allowing state loss lets it
                // run after the state is saved.
                dialog.dismissAllowingStateLoss()
            }
            1 -> {
                val dialog = owner as AutoBackupsDialog
                val timing = dialog.timingBackups
                // Exactly one timing entry ends up checked: clicking position 2 checks index 2 and
                // unchecks every other index.
                timing.forEachIndexed { i, n ->
                    val backup = n as Backups
                    var checked = false
                    if (i == position) checked = true
                    backup.checked = checked
                }
                dialog.timingAdapter.setList(timing)
                val sys = dialog.systemBackups
                // Unchecking the whole system list leaves the clicked timing entry as the only
                // checked backup across both lists.
                sys.forEachIndexed { _, n ->
                    (n as Backups).checked = false
                }
                dialog.systemAdapter.setList(sys)
                // The confirm text goes to full opacity once an entry is checked.
                dialog.binding.confirmText.setAlpha(1f)
                dialog.binding.confirmText.requestLayout()
                // The reported label is 1-based, so position 0 reports realtime1.
                EventTracker.trackWithPairs(EventCatalog.BACKUP_ITEM_CLICK, *arrayOf(
                    Pair("button", "realtime${position + 1}"),
                    Pair("fileID", dialog.fileId)
                ))
            }
            else -> {
                val fragment = owner as UgcSearchResultFragment
                val item = fragment.adapter.getItem(position) as SearchRelativeUgcGameResult.RelativeUgcGame
                val clickedId = item.id
                // A null package name is reported as an empty string.
                val pkgName = item.packageName ?: ""
                // One ResIdBean feeds both the analytics event and the navigation; Param1 holds
                // the 1-based rank, so position 4 gives 5.
                val resIdBean = ResIdBean().setCategoryID(7010)
                    .setGameId(clickedId.toString())
                    .setParam1((position + 1).toLong())
                    .setTsType(ResIdBean.TS_TYPE_UCG)
                    .addExtra("packagename", pkgName)
                EventTracker.trackWithMap(EventCatalog.RELATIVE_UGC_GAME_CLICK, ResIdUtils.buildReportParams(resIdBean, false))
                GameDetailNavigator.navigateToUgcDetail(fragment, item.id, resIdBean)
            }
        }
    }
}
