/*
 * Retries installing an APK through the manager while holding installSemaphore, so it waits for,
 * and does not overlap, any other install that holds the same lock.
 */
package outside

import com.meta.box.data.model.game.MetaAppInfoEntity
import kotlinx.coroutines.sync.withLock
import java.io.File

/**
 * 重新尝试安装流程
 */
class InstallRetryCoroutine(
    private val entity: MetaAppInfoEntity,
    private val apkFile: File, // 本地apk文件
) {
    suspend fun run() {
        // 让install串行化执行
        OutsideFloatingManager.installSemaphore.withLock {
            OutsideFloatingManager.retryInstall(entity, apkFile)
        }
    }
}
