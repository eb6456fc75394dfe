/*
 * Runs the AutoCleanFileCoroutine cleanup for the application on the IO dispatcher, suspending the
 * caller until run returns.
 */
package app.startup3

import app.startup.StartupProject
import com.meta.box.app.initialize.AutoCleanFileCoroutine
import kotlinx.coroutines.withContext

/**
 * 自动清理未使用的文件
 */
suspend fun autoCleanFileCoroutine(startupParams: StartupProject) {
    val application = startupParams.application
    withContext(kotlinx.coroutines.Dispatchers.IO) { AutoCleanFileCoroutine(application).run() }
}
