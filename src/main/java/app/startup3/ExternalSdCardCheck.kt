/*
 * Only the host process looks up the developer env file and logs whether it exists and whether the
 * game store reports a first open. Every process then syncs the developer config regardless of
 * that check.
 */
package app.startup3

import com.meta.box.app.initialize.DeveloperConfigSync
import com.meta.box.app.initialize.ProcessTag
import app.startup.StartupProject
import app.env.DeveloperEnvFiles
import timber.log.Timber

class ExternalSdCardCheck(private val host: StartupProject) : () -> Unit {
    override fun invoke() {
        // 启动一些sdcard需要的检测
        if (host.processType == ProcessTag.HOST) {
            val isFile = DeveloperEnvFiles.getDeveloperEnvFile()
            Timber.d("checkExternalSdCardEnvConfig: isFirstOpen:${DeveloperEnvFiles.lazyService.value.gameStore.isFirstOpen}, exists:${isFile.exists()}")
        }
        DeveloperConfigSync.syncDeveloperConfig()
    }
}
