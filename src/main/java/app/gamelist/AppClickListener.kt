/*
 * Forwards a click to the layout listener's onFollowClick with the item's id and the author's
 * userUuid; the clicked view is ignored.
 */
package app.gamelist

import android.view.View
import com.meta.box.data.model.game.AuthorInfo
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.ui.detail.inout.brief.TalvoDorLayout

class AppClickListener(
    private val layout: TalvoDorLayout,
    private val item: MetaAppInfoEntity,
    private val authorInfo: AuthorInfo,
) : (View) -> Unit {
    override fun invoke(view: View) {
        layout.listener.onFollowClick(item.id, authorInfo.userUuid)
    }
}
