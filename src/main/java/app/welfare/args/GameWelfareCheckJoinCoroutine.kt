/*
 * Joins the welfare for the argument game only after the interactor reports that game assist was
 * set up for its package and install environment; otherwise it does nothing.
 */
package app.welfare.args

import com.meta.box.ui.detail.welfare.dialog.GameWelfareDownloadFragment

/**
 * 检查通过后加入福利
 */
suspend fun GameWelfareDownloadFragment.checkJoinWelfare() {
    // With no context, for example before attach, it returns at once.
    val context = context ?: return
    val initGameAssist = interactor.initGameAssist(
        context,
        navArgs.metaAppInfoEntity.packageName,
        navArgs.metaAppInfoEntity.installEnvStatus
    )
    if (initGameAssist) {
         needsRefresh = false
         viewModel.receiveWelfare(navArgs.metaAppInfoEntity, navArgs.welfareInfo)
    }
}
