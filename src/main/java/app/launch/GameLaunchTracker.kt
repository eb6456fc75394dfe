package app.launch

import app.kv.MetaKVStore
import org.koin.core.context.GlobalContext

/**
 * Records that a game was launched (VirtualInstallationProcessCoroutine calls it after every
 * virtual launch), as the TS launch's MgsRoomCacheStep records the same two
 * facts for TS games: the launch time of the game and that the user has played it.
 */
object GameLaunchTracker {
    fun onGameLaunched(packageName: String, gameId: Long, isTsGame: Boolean, fromAssist: Boolean) {
        val kv = GlobalContext.get().get<MetaKVStore>()
        kv.motivationKv.setLastLaunchTimestamp(gameId = gameId, packageName = packageName)
        kv.accountStore.setPlayedGame(gameId)
    }
}
