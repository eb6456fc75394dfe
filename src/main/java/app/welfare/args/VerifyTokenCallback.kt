/*
 * Takes a code string and logs it. When the string is non-empty, it stores it as the welfare's
 * verifyToken and asks the fragment's view model to receive that welfare.
 */
package app.welfare.args

import logging.Logger2
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.welfare.WelfareInfo
import com.meta.box.ui.detail.welfare.dialog.GameWelfareDownloadFragment

/**
 * 提交核销码回调
 */
class VerifyTokenCallback(
    private val metaAppInfoEntity: MetaAppInfoEntity,
    private val welfareInfo: WelfareInfo,
    private val fragment: GameWelfareDownloadFragment,
) : (String) -> Unit {
    override fun invoke(word: String) {
        Logger2.i("word result=== $word")
        // An empty string is ignored: the token stays as it was and no request is sent.
        if (word.isNotEmpty()) {
            welfareInfo.verifyToken = word
            fragment.viewModel.receiveWelfare(metaAppInfoEntity, welfareInfo)
        }
    }
}
