/*
 * The extension invoke emits one result into the collecting flow. That result is either the player
 * info fetched with the token for the game id found by package, or an error result when no game id
 * is found.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class PlayerInfoFlow(
    private val source: MgsRepository,
    private val uuid: String,
    private val token: String,
) {

    suspend operator fun FlowCollector<Any?>.invoke() {
        val gameId = source.findGameIdByPackage(uuid)
            ?.takeIf { it.isNotEmpty() } ?: run {
            emit(DataResult.error("获取用户资料卡片失败"))
            return
        }
        val fetched = DataSource2.instance.getDataResult {
            source.api.getPlayerInfo(gameId, token)
        }
        emit(fetched)
    }
}
