/*
 * Receives a flag, a game and a welfare item; when the flag is true it shows the word captcha
 * dialog with a WelfareVerifyCallback holding both, otherwise it asks gameDetailViewModel to
 * receive the welfare directly.
 */
package app.gamedetail.inout

import app.callback.WordCaptchaDialogFragment
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.welfare.WelfareInfo
import com.meta.box.ui.detail.inout.GameDetailInOutFragment

/**
 * first chooses between captcha verification and a direct join. The game and welfare are passed
 * on unchanged.
 */
class WelfareDialogHandler(private val fragment: GameDetailInOutFragment) :
    (Triple<Boolean, MetaAppInfoEntity, WelfareInfo>) -> Unit {
    override fun invoke(p1: Triple<Boolean, MetaAppInfoEntity, WelfareInfo>) {
        val openWordVerify = p1.first
        val curGame = p1.second
        val welfareInfo = p1.third

        if (openWordVerify) {
            // The dialog goes on the activity's fragment manager, not the fragment's child
            // manager.
            val manager = fragment.requireActivity().supportFragmentManager
            val verifyCallback = WelfareVerifyCallback(curGame, welfareInfo, fragment)

            WordCaptchaDialogFragment.show(manager, verifyCallback)
        } else {
            fragment.gameDetailViewModel.receiveWelfare(curGame, welfareInfo)
        }
    }
}
