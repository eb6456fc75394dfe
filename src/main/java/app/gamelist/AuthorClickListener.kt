package app.gamelist

import android.view.View
import com.meta.box.BuildConfig
import com.meta.box.data.model.game.AuthorInfo
import com.meta.box.ui.detail.inout.brief.TalvoDorLayout

class AuthorClickListener(
    private val layout: TalvoDorLayout,
    private val authorInfo: AuthorInfo,
) : (View) -> Unit {
    /**
     * Hands the author's userUuid to onAuthorClick; the clicked view is ignored.
     */
    override fun invoke(view: View) {
        BuildConfig.ability
        layout.listener.onAuthorClick(authorInfo.userUuid)
    }
}
