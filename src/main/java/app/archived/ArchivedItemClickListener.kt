/*
 * Handles item clicks for three kinds of list, chosen by type. Type 0 is the archived-games list:
 * a click dismisses the guide and records it as seen, logs click and menu events, then shows
 * ArchivedAllDialog with actions bound to the clicked item and the fragment. The other two types
 * keep a selection flag on the list items, change the flags in place and redraw the whole list.
 */
package app.archived

import android.view.View
import androidx.core.view.isVisible
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.valvirex.ValviRexMemberDialog
import app.mgs.dialog.UserReportDialog
import app.mgs.ui.MgsReportAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.meta.box.R
import com.meta.box.util.extension.gone
import com.meta.box.data.model.archived.ArchivedMainInfo

/**
 * related is cast according to type. 0 expects ArchivedMyBuildAllFragment, 1 expects
 * ValviRexMemberDialog, and anything else expects UserReportDialog. A mismatched pair throws
 * ClassCastException.
 */
class ArchivedItemClickListener(
    private val related: Any,
    private val type: Int
) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when(type) {
            0 -> {
                val fragment = related as ArchivedMyBuildAllFragment
                // The guide is looked up inside the clicked row. If it is visible, the click
                // counts as acknowledging it: the stored flag stops ArchivedGameAdapter from
                // showing it again, and the view is hidden at once without waiting for a rebind.
                val addReviewIv = view.findViewById<View>(R.id.clGuide)
                if (addReviewIv.isVisible) {
                    val kv = fragment.dataService.localKvStore
                    kv.isArchivedListGuideShowed = true
                    EventTracker.trackEvent(EventCatalog.ARCHIVED_GUIDE_CLICK)
                    addReviewIv.gone(true)
                }
                // The cast throws if the adapter holds a different item type at this position.
                val archivedItem = fragment.adapter.getItem(position) as ArchivedMainInfo.Games
                EventTracker.trackWithMap(
                    EventCatalog.ARCHIVED_ITEM_CLICK,
                    mapOf(
                        "source" to 2,
                        "file_id" to archivedItem.auditId.toString(),
                    )
                )
                EventTracker.trackWithMap(
                    EventCatalog.ARCHIVED_ITEM_MENU_SHOW,
                    mapOf("file_id" to archivedItem.auditId.toString())
                )
                // The publish option is offered only for unpublished items. The dialog is shown in
                // the fragment's child fragment manager under the tag "all".
                ArchivedAllDialog(
                    archivedItem.isUnPublish(),
                    FileDownloadAction(
                        archivedItem,fragment
                    ),
                    DeleteGameAction(
                        archivedItem,fragment
                    ),
                    OpenGameAction(
                        archivedItem,fragment
                    ),
                    ClickTrackAction(
                        archivedItem
                    )
                ).show(fragment.childFragmentManager,"all")
            }
            1 -> {
                // At most one entry stays selected. If none is selected, the clicked entry gets 1.
                // If entry 2 is selected and entry 5 is clicked, entry 5 becomes 1 and entry 2
                // becomes 0. Clicking the entry that is already selected changes nothing and skips
                // the redraw.
                val gearAdapter = (related as ValviRexMemberDialog).adapter
                val selGear = gearAdapter.data.firstOrNull {
                    it.isSel()
                }
                if (selGear == null) {
                    gearAdapter.data[position].selected = 1
                    gearAdapter.notifyDataSetChanged()
                } else {
                    if (gearAdapter.data.indexOf(selGear) != position) {
                        gearAdapter.data[position].selected = 1
                        selGear.selected = 0
                        gearAdapter.notifyDataSetChanged()
                    }
                }
            }
            else -> {
                // Unlike type 1, clicking the selected reason clears it, so no selection is
                // possible. If reason 1 is selected, clicking 1 leaves nothing selected, and
                // clicking 3 selects 3 and clears 1. The redraw runs in every case.
                val adapter = (related as UserReportDialog)
                val selReportItem =
                    adapter.reportList.firstOrNull { it.isSel }
                if (selReportItem != null) {
                    val selIndex = adapter.reportList.indexOf(selReportItem)
                    val curSelIndex =
                        adapter.reportList[position]
                    if (selIndex == position) {
                        selReportItem.isSel = false
                    } else {
                        curSelIndex.isSel = true
                        selReportItem.isSel = false
                    }
                } else {
                    adapter.reportList[position].isSel = true
                }
                adapter.adapter.notifyDataSetChanged()
            }
        }
    }
}
