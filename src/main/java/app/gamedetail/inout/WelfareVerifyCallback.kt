/*
 * Receives a verification result string. When it is non-empty, it stores the string as the
 * welfare's verify token and asks the view model to receive the welfare for the entity.
 */
package app.gamedetail.inout

import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.welfare.WelfareInfo
import com.meta.box.ui.detail.inout.GameDetailInOutFragment
import logging.Logger2

class WelfareVerifyCallback(
    private val entity: MetaAppInfoEntity,
    private val info: WelfareInfo,
    private val fragment: GameDetailInOutFragment
) : (String) -> Unit {
    override fun invoke(s: String) = with(fragment) {
        Logger2.i("word result=== $s")
        // 验证
        if (s.isNotEmpty()) {
            info.verifyToken = s
            gameDetailViewModel.receiveWelfare(entity, info)
        }
    }
}
