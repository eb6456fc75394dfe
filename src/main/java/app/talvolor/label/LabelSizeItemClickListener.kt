/*
 * Handles a tap in the size-range popup list. For a SizeRangeItem it logs a filter-size event with
 * the label id and the tapped position, applies the item's size range to the view model, refreshes
 * the labels, and dismisses the popup. Taps on items of any other type do nothing.
 */
package app.talvolor.label

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.util6.PopupHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.meta.box.ui.talvolor.label.LabelGameSetFragment
import com.meta.box.ui.talvolor.label.LabelGameSetViewModel

class LabelSizeItemClickListener(
    private val fragment: LabelGameSetFragment,
    private val popup: PopupHelper
) : OnItemClickListener {
    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        when (val item = adapter.getItem(position)) {
            is LabelGameSetViewModel.SizeRangeItem -> {
                fragment.apply {
                    // "type" records the tapped row's position, not the range value itself.
                    val map = mapOf<String, Any>(
                        "label_id" to args.resId,
                        "type" to position
                    )
                    EventTracker.trackWithMap(EventCatalog.filterSizeClick, map)
                    viewModel.apply {
                        changeSizeRange(item.sizeRange)
                        refreshLabels()
                    }
                    popup.popupWindow?.dismiss()
                }
            }
        }
    }
}
