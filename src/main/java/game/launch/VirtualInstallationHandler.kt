package game.launch

import android.content.Context
import app.flow.DefaultGateway
import app.flow.InterceptorParams
import app.flow.Response2
import app.kv.MetaKVStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Launch step of a game installed in the virtual space: starts it through the assist, the emulator
 * or the virtual runtime (VirtualInstallationProcessCoroutine). Emulator games start through
 * LaunchGameInteractor of this package.
 */
class VirtualInstallationHandler(val metaKV: MetaKVStore) : DefaultGateway() {

    private val emulatorLauncher = LaunchGameInteractor(metaKV)

    override suspend fun query(params: InterceptorParams): Response2 = withContext(Dispatchers.IO) {
        VirtualInstallationProcessCoroutine(params, this@VirtualInstallationHandler).invoke()
    }

    suspend fun startEmulatorGame(params: InterceptorParams): Boolean = emulatorLauncher.launch(params)

    fun isProcessRunning(context: Context, packageName: String): Boolean =
        emulatorLauncher.isRunning(context, packageName)
}
