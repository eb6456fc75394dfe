@file:JvmName("MyGameDaoKt")

package app.dao

import app.kv.MetaKVStore

/**
 * Whether the game [gameId] was ever played: its my-game record has a last play time, or the
 * account's played flag for it is set.
 */
suspend fun isPlayed(dao: MyGameDao, kv: MetaKVStore, gameId: Long): Boolean {
    val info = dao.findByGameId(gameId)
    if (info != null && info.lastPlayTime > 0L) return true
    return kv.accountStore.isPlayedGame(gameId)
}
