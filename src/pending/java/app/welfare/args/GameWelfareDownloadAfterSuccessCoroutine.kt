/*
 * Runs after a download. If game assist is set up for the downloaded app, it receives the welfare.
 * Otherwise, for a system-installed app, it binds the package and shows the install prompt for the
 * APK file.
 */
package app.welfare.args

import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.ui.detail.welfare.dialog.GameWelfareDownloadFragment
import java.io.File

/**
 * 下载成功后的处理
 */
suspend fun GameWelfareDownloadFragment.afterDownloadSuccess(
    appInfo: MetaAppInfoEntity,
    apkFile: File,
) {
    if (interactor.value.initGameAssist(
            requireContext(),
            appInfo.packageName,
            appInfo.installEnvStatus
        )
    ) {
        viewModel.receiveWelfare(args.metaAppInfoEntity, args.welfareInfo)
    } else {
        // If neither condition holds, nothing happens.
        if (appInfo.isInstallSystem) {
            //绑定系统安装的游戏
            welfareRepository.value.bindPackage(appInfo.packageName, resIdBean)
            showInstallPrompt(appInfo, apkFile)
        }
    }
}
