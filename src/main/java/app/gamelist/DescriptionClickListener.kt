/*
 * Forwards a click to onBriefClick with the item's description, only when the description view is
 * ellipsized and the description is non-null.
 */
package app.gamelist

import android.view.View
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.ui.detail.inout.brief.TalvoDorLayout
import com.meta.box.ui.view.PageMoreTextView

class DescriptionClickListener(
    private val descView: PageMoreTextView,
    private val item: MetaAppInfoEntity,
    private val layout: TalvoDorLayout,
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (descView.hasEllipsize) {
            item.description?.let { layout.listener.onBriefClick(it) }
        }
    }
}
