package app.mgs.repo

import mgs.event.MgsState

/**
 * Called when a game starts (MgsRoomCacheStep passes only the package). Through
 * cacheUserToken, the game id (given, or the one stored for the package) is stored under both
 * lookup directions so the MGS side can map the running package to its game.
 */
fun MgsRepository.onGameLaunch(gameId: String?, pkgName: String) {
    val id = gameId ?: MgsState.mgsKv.getGameIdByPackageNameMap()?.get(pkgName) ?: return
    cacheUserToken(pkgName, id)
}
