package app.developer.handlers

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.backup.AutoBackupsDialog
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.meta.box.data.model.Backups
import com.meta.box.ui.developer.DeveloperSelectDialog

/**
 * Item click listener shared by several screens; [type] selects the owner:
 * 0=DeveloperSelectDialog, 1=AutoBackupsDialog (its timing list). The branches for
 * EditorSquareFragment, CouponFragment and UgcSearchResultFragment, which nothing creates, stand
 * in ItemClickDispatcherUncalled.
 */
class ItemClickDispatcher(
    private val owner: Any,
    private val type: Int
) : OnItemClickListener {
    /**
     * The owner is cast according to type, so an owner that does not match its type throws
     * ClassCastException.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (type) {
            0 -> {
                val dialog = owner as DeveloperSelectDialog
                // Items in the select dialog's adapter must be Strings.
                dialog.onConfirm?.invoke(dialog.adapter.data[position] as String)
                // Allowing state loss means dismissing after the state is saved does not throw.
                dialog.dismissAllowingStateLoss()
            }
            1 -> {
                val dialog = owner as AutoBackupsDialog
                val timing = dialog.timingBackups
                // Only the clicked timing backup ends up checked and every system backup is
                // cleared, so at most one backup is selected across both lists.
                timing.forEachIndexed { i, n ->
                    val backup = n as Backups
                    var checked = false
                    if (i == position) checked = true
                    backup.checked = checked
                }
                dialog.timingAdapter.setList(timing)
                val sys = dialog.systemBackups
                sys.forEachIndexed { _, n ->
                    (n as Backups).checked = false
                }
                dialog.systemAdapter.setList(sys)
                dialog.binding.confirmText.setAlpha(1f)
                dialog.binding.confirmText.requestLayout()
                // The label is 1-based: position 0 reports "realtime1".
                EventTracker.trackWithPairs(EventCatalog.BACKUP_ITEM_CLICK, *arrayOf(
                    Pair("button", "realtime${position + 1}"),
                    Pair("fileID", dialog.fileId)
                ))
            }
        }
    }
}
