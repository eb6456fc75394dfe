/*
 * Reports a game playtime update through the repository's API inside a cold flow that emits one
 * wrapped result per collection.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.flow

class GamePlaytimeUpdateFlow(
    private val repository: UserRepository,
    private val gameId: String,
    private val packageName: String,
    private val playtime: Long,
    private val sessionId: String,
    private val deviceId: String,
    private val type: Int
) {

    fun asFlow() = flow {
        val result = DataSource2.getDataResult {
            // Arguments are positional, so they must follow updateGamePlaytime's parameter order.
            repository.metaApi.updateGamePlaytime(gameId, packageName, playtime, sessionId, deviceId, type, "")
        }
        emit(result)
    }
}
