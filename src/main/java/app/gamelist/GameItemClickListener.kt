package app.gamelist

import android.view.View
import com.meta.box.data.model.garvobex.GarvoBexInfoItem
import com.meta.box.ui.detail.inout.brief.TalvoDorLayout
import com.chad.library.adapter.base.BaseQuickAdapter

class GameItemClickListener(
    private val layout: TalvoDorLayout,
) : (BaseQuickAdapter<*, *>, View, Int) -> Unit {
    override fun invoke(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The item at position must be a GarvoBexInfoItem, or the cast throws ClassCastException.
        layout.listener.onGarvoBexClick(adapter.getItem(position) as GarvoBexInfoItem)
    }
}
