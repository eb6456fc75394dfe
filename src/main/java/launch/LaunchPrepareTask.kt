package launch

import android.content.Context
import app.kv.MetaKVStore
import app.metaverse.launch.TSLaunchParams
import com.meta.box.function.metaverse.KoinHolder

/**
 * 启动前准备：UGC 启动流程（LaunchPipelines.retryPipeline）里代替 MgsRoomCacheStep。
 * Does the part every prepare step shares (see MgsRoomCacheStep, LocalGameSetStep): forwards a
 * non-empty DS version and fills the session info, here without a cached MGS room.
 */
class LaunchPrepareTask : SuspendCheckStep {
    private val repo: MetaKVStore by lazy {
        (KoinHolder.koin ?: error("KoinApplication has not been started")).get()
    }

    override suspend fun executeSuspend(ctx: Context, state: TSLaunchParams) {
        repo.serverConfigStore.getDsVersionEnv().takeIf {
            it.isNotEmpty()
        }?.let {
            state.pendingExtras["dsVersion"] = it
        }
        state.setSessionInfo(null, null)
    }
}
