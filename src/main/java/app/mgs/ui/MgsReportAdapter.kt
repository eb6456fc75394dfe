/*
 * Binds report reasons into a plain binding adapter that starts with no data and no diff callback.
 * Each row shows the item's content, and the row background follows the item's isSel flag. Because
 * the background is set only during binding, a changed isSel appears only after that row is
 * rebound.
 */
package app.mgs.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.base.BaseBindingAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.ReportBinding
import com.meta.box.R
import com.meta.box.data.model.mgs.MgsUserReportInfo

class MgsReportAdapter : BaseBindingAdapter<MgsUserReportInfo, ReportBinding>(null) {

    override fun createViewBinding(parent: ViewGroup, viewType: Int): ReportBinding {
        return ReportBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.item_mgs_report, parent, false)
        )
    }

    override fun convert(holder: ViewBindingHolder<ReportBinding>, item: MgsUserReportInfo) {
        holder.binding.tvReport.text = item.content
        // isSel true selects the selected background and false the unselected one, and one of the
        // two is set on every bind, so a recycled row keeps no stale state.
        holder.binding.rootView.setBackgroundResource(if (item.isSel) R.drawable.bg_mgs_report_sel
        else R.drawable.bg_mgs_report_unsel)
    }

}
