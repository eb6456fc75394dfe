/*
 * Suspend job that removes a local game. It deletes the app's rows from two DAOs keyed by the apk
 * id, then uninstalls through the kernel runtime or the assist plugin, depending on
 * isInstallAssist. It returns the same apk so the caller's reducer receives it.
 */
package app.developer

import app.delegate.AppRuntime
import assist.AssistPlugin
import com.meta.box.data.model.DeleteMyGameInfo
import com.meta.box.data.model.LocalApk
import com.meta.box.data.model.game.DeleteMetaAppInfo
import com.meta.box.ui.developer.viewmodel.DeveloperEnvViewModel

/**
 * 卸载游戏
 *
 * @param apk
 */
class DeveloperEnvUninstallGameCoroutine(private val viewModel: DeveloperEnvViewModel, private val apk: LocalApk): suspend () -> LocalApk {
    override suspend fun invoke(): LocalApk {
        // Database rows are removed first, so they are already gone if an uninstall call below
        // throws.
        viewModel.db.getAppInfoDao().deleteMetaApp(DeleteMetaAppInfo(apk.id))
        viewModel.db.getSimpleUserDao().delete(DeleteMyGameInfo(apk.id))
        if (!apk.isInstallAssist) {
            // 内核
            AppRuntime.uninstallApp(apk.packageName, true)
        } else {
            // 助手：旧版本先卸载应用，再卸载游戏
            if (AssistPlugin.getVersionCode() < 3560000) {
                AssistPlugin.bridge.uninstallApp(apk.packageName, true)
            }
            // Runs on every assist version, after the version-gated uninstallApp call.
            AssistPlugin.bridge.uninstallGame(apk.id, apk.packageName)
        }
        return apk
    }
}
