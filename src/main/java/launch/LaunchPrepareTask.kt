package launch

import android.content.Context
import app.kv.MetaKVStore
import app.metaverse.launch.TSLaunchParams
import app.quit.GameQuitChecker
import com.meta.box.function.metaverse.KoinHolder

/**
 * 启动前准备：UGC 启动流程（LaunchPipelines.retryPipeline）里代替 MgsRoomCacheStep。
 * Does the part every prepare step shares (see MgsRoomCacheStep, LocalGameSetStep): forwards a
 * non-empty DS version, fills the session info, here without a cached MGS room, and schedules the
 * quit check.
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
        // The last argument marks the start as a UGC game's (GameQuitInfo.isUgcGame), whose quit
        // UgcCommentQuitChecker takes.
        GameQuitChecker.scheduleQuitCheck(state.packageName, state.gameIdString.toLong(), true, true)
    }
}
