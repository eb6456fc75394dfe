/*
 * Prepares a launch that may rejoin a cached MGS room. It records the last launch time, copies a
 * non-empty ds version into the pending extras, and sets the session owner and room from the room
 * cache for this package. It then marks the game as played, notifies the MGS repository, maps the
 * package to its game id and schedules a quit check. Each toLong on the game id throws for a
 * non-numeric id.
 */
package launch

import android.content.Context
import app.kv.MetaKVStore
import mgs.event.MgsState
import app.metaverse.launch.TSLaunchParams
import app.quit.GameQuitChecker
import com.meta.box.function.metaverse.KoinHolder
import app.mgs.repo.onGameLaunch

/**
 * MGS房间缓存检查
 */

class MgsRoomCacheStep : SuspendCheckStep {
    /**
     * This is public, unlike the same store in the other steps. It calls error() on first access
     * if Koin has not been started.
     */
    val repo: MetaKVStore by lazy {
        (KoinHolder.koin ?: error("KoinApplication has not been started")).get()
    }

    override suspend fun executeSuspend(ctx: Context, state: TSLaunchParams) {
        repo.motivationKv.setLastLaunchTimestamp(
            gameId = state.gameIdString.toLong(),
            packageName = state.packageName
        )
        repo.serverConfigStore.getDsVersionEnv().takeIf {
            it.isNotEmpty()
        }?.let {
            state.pendingExtras["dsVersion"] = it
        }
        // A missing cache gives null for both the owner and the room. That is the same session as
        // in LocalGameSetStep.
        val cache = MgsState.mgsKv.getRoomCacheInfo(state.packageName)
        val ownerId = cache?.inviteOpenId
        val roomId = cache?.roomInfo?.roomIdFromCp
        // The owner comes from the invite open id, and the room from roomIdFromCp in the cached
        // room info.
        state.setSessionInfo(ownerId, roomId)
        repo.motivationKv.setLastLaunchTimestamp(
            gameId = state.gameIdString.toLong(),
            packageName = state.packageName
        )
        val gameId = state.gameIdString.toLong()
        repo.accountStore.setPlayedGame(gameId)
        // Only the package name identifies the game here, because gameId is passed as null.
        MgsState.mgsRepository.onGameLaunch(
            gameId = null,
            pkgName = state.packageName
        )
        val privilegeKV = repo.userZalsaRexKV
        // The game id is stored as its string form under the package name, so the package can
        // later be looked up by game id.
        privilegeKV.setGameIdByPkgName(
            pkgName = state.packageName,
            gameId = state.gameIdString
        )
        // The arguments are the same as in LocalGameSetStep, true and false, so both kinds of
        // launch schedule the same quit check.
        GameQuitChecker.run {
            val pkg = state.packageName
            val gid = state.gameIdString.toLong()
            scheduleQuitCheck(pkg, gid, true, false)
        }
    }
}
