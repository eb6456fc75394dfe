/*
 * Maps a game list result to its game ids, returning an empty list when dataList is null.
 */
package app.repository

import com.meta.box.data.model.MyGameListApiResult

fun interface GameIdExtractor : (MyGameListApiResult) -> Any

val defaultGameIdExtractor by lazy {
    GameIdExtractor { result ->
        result.dataList?.map { info ->
            info.gameId
        } ?: emptyList<Long>()
    }
}
