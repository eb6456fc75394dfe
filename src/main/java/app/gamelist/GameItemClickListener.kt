package app.gamelist

import android.view.View
import com.meta.box.data.model.garvobex.GarvoBexInfoItem
import com.meta.box.ui.detail.inout.brief.TalvoDorLayout
import z3.h_2

class GameItemClickListener(
    private val layout: TalvoDorLayout,
) : (h_2<*, *>, View, Int) -> Unit {
    override fun invoke(adapter: h_2<*, *>, view: View, position: Int) {
        // The item at position must be a GarvoBexInfoItem, or the cast throws ClassCastException.
        layout.listener.onGarvoBexClick(adapter.getItem(position) as GarvoBexInfoItem)
    }
}
