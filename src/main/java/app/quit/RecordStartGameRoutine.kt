/*
 * Records a game launch. When a game id is given, the display name and icon are looked up through
 * GameQuitChecker.metaverseApi first. Any stored record for the package is then cleared, and a new
 * GameQuitInfo stamped with the current time is added. For launches with an id that are not from
 * game review, the id is also passed to saveGameCount.
 */
package app.quit

import com.meta.box.data.model.game.GameQuitInfo
import kotlinx.coroutines.CoroutineScope

/**
 * 记录游戏启动的流程
 */
class RecordStartGameRoutine(
    private val gameId: Long?,
    private val packageName: String,
    private val isFromAuto: Boolean,
    private val isFromGameReview: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = record()

    suspend fun record() {
        val (name, iconUrl) = when (gameId) {
            // Without an id no lookup is made, and the name and icon stay null.
            null -> null as String? to null as String?
            else -> {
                val metaverseApi = GameQuitChecker.metaverseApi
                // A null response or null data leaves both the name and the icon null, and the
                // record is still written.
                val gameInfo = metaverseApi.getMetaAppInfo(gameId)?.data
                (gameInfo?.displayName to gameInfo?.iconUrl)
            }
        }

        GameQuitChecker.gameQuitKv.gameQuitKV.clearRecord(packageName)

        GameQuitChecker.gameQuitKv.gameQuitKV.addStartedGame(
            GameQuitInfo(
                pkg = packageName,
                gameId = gameId?.toString(),
                gameIcon = iconUrl,
                gameDisplayName = name,
                isTsGame = isFromAuto,
                isUgcGame = isFromGameReview,
                startTimestamp = System.currentTimeMillis(),
            )
        )

        if (isFromGameReview) return
        if (gameId == null) return
        GameQuitChecker.gameQuitKv.appraiseKV.saveGameCount(gameId)
    }
}
