/*
 * Maps a played game to its game id and package name.
 */
package app.home

import com.meta.box.data.model.MyPlayedGame

    object GameIdPairMapper : Function1<MyPlayedGame, Pair<Long, String?>> {
        override fun invoke(item: MyPlayedGame): Pair<Long, String?> {
            return Pair(item.gameId, item.packageName)
        }
    }
