/*
 * Prepares a launch with no MGS room. It adds the game id to the stored set of local template game
 * ids, copies a non-empty ds version into the pending extras, and clears the session owner and
 * room. Finally it schedules a quit check for the game through GameQuitChecker.
 */
package launch

import android.content.Context
import app.quit.GameQuitChecker
import app.kv.MetaKVStore
import app.metaverse.launch.TSLaunchParams
import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.util.GsonUtil

/**
 * 本地游戏ID集合记录
 */

class LocalGameSetStep : SuspendCheckStep {
    private val repo: MetaKVStore by lazy {
        (KoinHolder.koin ?: error("KoinApplication has not been started")).get()
    }

    /**
     * The game id is used twice: as a string for the set, and parsed with toLong for the quit
     * check.
     */
    override suspend fun executeSuspend(ctx: Context, state: TSLaunchParams) {
        val dataKV = repo.tsKV
        state.gameIdString.let { gameId ->
            if (gameId.isNotEmpty()) {
                // A missing set starts as an empty HashSet. Adding an id that is already present
                // leaves the set unchanged.
                val localSet = dataKV.getLocalTemplateGameSet() ?: hashSetOf<String>()
                localSet.add(gameId)
                // The whole set is written back as one JSON string under a fixed key. For example,
                // {"12","34"} is saved as ["12","34"], in HashSet order.
                val json = GsonUtil.gson.toJson(localSet)
                dataKV.mmkv.putString("key_editor_local_game_id_set", json)
            }
        }

        // An empty ds version is skipped, so "dsVersion" is only put into the extras when there is
        // a value.
        val dsPrivilegeKV = repo.serverConfigStore
        dsPrivilegeKV.getDsVersionEnv().takeIf {
            it.isNotEmpty()
        }?.let {
            state.pendingExtras["dsVersion"] = it
        }
        // Passing null for both values means the launch carries no room owner and no room id.
        state.setSessionInfo(null, null)

        GameQuitChecker.run {
            val pkg = state.packageName
            val gameId = state.gameIdString.toLong()
            scheduleQuitCheck(pkg, gameId, true, false)
        }
    }
}
