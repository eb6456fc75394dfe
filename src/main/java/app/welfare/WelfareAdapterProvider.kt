package app.welfare

import b4.ItemTypeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import z3.BaseQuickAdapter

object WelfareAdapterProvider : () -> BaseQuickAdapter<ItemTypeProvider, BaseViewHolder> {
    override fun invoke(): BaseQuickAdapter<ItemTypeProvider, BaseViewHolder> {
        // Each call builds a new adapter and passes the shared WelfareAdapter.emptyView to G.
        return WelfareAdapter().apply {
            G(WelfareAdapter.emptyView)
        }
    }

}
