package app.gamedetail2

import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.welfare.WelfareInfo
import com.meta.box.ui.detail.origin.GameDetailFragment
import logging.Logger2

/**
 * Word-captcha result on the game detail page: an empty result is only logged; a non-empty one is
 * stored as the welfare's verify token and the welfare is claimed, as the in-out page's
 * WelfareVerifyCallback does.
 */
class VerifyTokenCallback(
    private val entity: MetaAppInfoEntity,
    private val info: WelfareInfo,
    private val fragment: GameDetailFragment
) : (String) -> Unit {
    override fun invoke(s: String) {
        Logger2.i("word result=== $s")
        if (s.isNotEmpty()) {
            info.verifyToken = s
            fragment.viewModel.receiveWelfare(entity, info)
        }
    }
}
