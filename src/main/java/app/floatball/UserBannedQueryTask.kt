/*
 * Collects the ban query for one game and posts a UserBannedInfo, built from the message and data,
 * to the given handler for each successful result. Failed results are only logged.
 */
package app.floatball

import android.os.Handler
import android.os.Message
import com.meta.box.data.model.UserBannedInfo
import logging.Logger2

class UserBannedQueryTask(
    private val viewModel: GameUserBannedViewModel,
    private val gameId: Long,
    private val handler: Handler,
) {
    suspend fun run() {
        viewModel.metaRepository.queryUserBannedByGameId(gameId).collect {
            Logger2.a(
                "queryUserBannedInGame: code=%d, message=%s, data = %s",
                it.code, it.message, it.data
            )
            if (it.isSuccess) {
                Message().apply {
                    // Missing data becomes 0.
                    obj = UserBannedInfo(it.message, it.data ?: 0)
                    handler.sendMessage(this)
                }
            }
        }
    }
}
