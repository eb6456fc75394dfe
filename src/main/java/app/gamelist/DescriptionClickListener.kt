package app.gamelist

import android.view.View
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.ui.detail.inout.brief.TalvoDorLayout
import com.meta.box.ui.view.PageMoreTextView

class DescriptionClickListener(
    private val `$this_apply`: PageMoreTextView,
    private val `$this_with`: MetaAppInfoEntity,
    private val layout: TalvoDorLayout,
) : (View) -> Unit {
    override fun invoke(p0: View) {
        // Reacts only while the text is ellipsized. A null description does nothing.
        if (`$this_apply`.hasEllipsize) {
            `$this_with`.description?.let { layout.listener.onSearchKeyword(it) }
        }
    }
}
