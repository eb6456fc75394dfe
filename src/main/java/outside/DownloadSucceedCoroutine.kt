/*
 * Runs after a download finishes and hides the downloading float. Games installed inside the
 * virtual space stop there. Any other game is added to installingList and installed while
 * installSemaphore is held, so it waits its turn behind other installs.
 */
package outside

import com.meta.box.data.model.game.MetaAppInfoEntity
import floatwindow2.FloatViewRegistry
import kotlinx.coroutines.sync.withLock
import java.io.File

/**
 * 下载成功执行的安装流程
 */
class DownloadSucceedCoroutine(
    private val entity: MetaAppInfoEntity,
    private val apkFile: File, // 本地apk文件
) {
    suspend fun run() {
        FloatViewRegistry.updateVisibility("DOWNLOADING", false, false)
        // 虚拟空间的游戏下载完已装好，只有系统安装的游戏才引导安装
        if (!entity.isInstallSystem()) return
        // The entity is added before the wait for the lock starts, so it stays listed for the
        // whole time it is queued.
        OutsideFloatingManager.installingList.add(entity)
        // 让install串行化执行
        OutsideFloatingManager.installSemaphore.withLock {
            OutsideFloatingManager.installApk(entity, apkFile)
        }
    }
}
