/*
 * Handles a request to claim a welfare for a game. When the flag is true, a word captcha dialog
 * opens with a callback holding the game, the welfare and the fragment. Otherwise the view model
 * receives the welfare directly.
 */
package app.gamedetail2

import app.callback.WordCaptchaDialogFragment
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.welfare.WelfareInfo
import com.meta.box.ui.detail.origin.GameDetailFragment

class WelfareDialogHandler(
    private val fragment: GameDetailFragment
) : (Triple<Boolean, MetaAppInfoEntity, WelfareInfo>) -> Unit {

    override fun invoke(playGameData: Triple<Boolean, MetaAppInfoEntity, WelfareInfo>) {
        val (verify, gameInfo, welfareInfo) = playGameData
        if (verify) {
            WordCaptchaDialogFragment.show(
                fragment.requireActivity().supportFragmentManager,
                VerifyTokenCallback(gameInfo, welfareInfo, fragment)
            )
        } else {
            fragment.viewModel.receiveWelfare(gameInfo, welfareInfo)
        }
    }
}
