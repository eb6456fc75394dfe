/*
 * Completes a welfare request after verification. A non-empty token is stored on the welfare info,
 * and the request is then sent again through the welfare view model with the same game entity.
 */
package app.gamedetail2

import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.welfare.WelfareInfo
import com.meta.box.ui.detail.origin.GameDetailFragment
import timber.log.Timber

/** Receives the verification result and, if present, continues the welfare request with it. */
class WelfareVerifyHandler(
    private val entity: MetaAppInfoEntity,
    private val info: WelfareInfo,
    private val fragment: GameDetailFragment,
) : (String) -> Unit {

    override fun invoke(token: String) {
        Timber.i("word result=== $token")
        // An empty token stops here and nothing is sent.
        if (token.isNotEmpty()) {
            info.verifyToken = token
            fragment.welfareViewModel.receiveWelfare(entity, info)
        }
    }
}
