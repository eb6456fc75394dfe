/*
 * Builds a new WelfareAdapter on each call and calls its G with WelfareAdapter.emptyView before
 * returning it as a generic multi-item adapter.
 */
package app.welfare

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter

object WelfareAdapterProvider : () -> BaseQuickAdapter<MultiItemEntity, BaseViewHolder> {
    override fun invoke(): BaseQuickAdapter<MultiItemEntity, BaseViewHolder> {
        return WelfareAdapter().apply {
            G(WelfareAdapter.emptyView)
        }
    }

}
