/*
 * Requests one page of games that friends are playing and returns the raw ApiResult without any
 * wrapping.
 */
package app.repository

import com.meta.box.data.base.ApiResult

class FriendPlayedGameContinuation(
    private val repository: MetaRepositoryImpl,
    private val pageNum: Int,
    private val pageSize: Int
) {
    suspend operator fun invoke(): ApiResult<*> {
        // Every query value is a string, so page 2 is sent as "2", and isPlaying is always "true".
        return repository.metaApi.getFriendPlayedGame(
            mapOf(
                "pageNum" to pageNum.toString(),
                "pageSize" to pageSize.toString(),
                "isPlaying" to true.toString(),
                "mgsGameType" to "1"
            )
        )
    }
}
