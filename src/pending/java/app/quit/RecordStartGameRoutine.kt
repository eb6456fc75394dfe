package app.quit

import com.meta.box.data.model.game.GameQuitInfo

/**
 * 记录游戏启动的流程
 */
class RecordStartGameRoutine(
    private val gameId: Long?,
    private val packageName: String,
    private val isFromAuto: Boolean,
    private val isFromGameReview: Boolean,
) {
    /**
     * Looks up the name and icon only when gameId is known. A null response leaves both null, and
     * the start is still recorded.
     */
    suspend fun record() {
        val (name, iconUrl) = when (gameId) {
            null -> null to null
            else -> {
                val metaverseApi = GameQuitObserver.metaverseApi
                val gameInfo = metaverseApi.getMetaAppInfo(gameId)?.data
                (gameInfo?.displayName to gameInfo?.iconUrl)
            }
        }

        // Runs before addStartedGame, so the package's earlier record is cleared before the new
        // start entry is added.
        GameQuitObserver.getGameQuitKv().gameQuitKV.clearRecord(packageName)

        GameQuitObserver.getGameQuitKv().gameQuitKV.addStartedGame(
            GameQuitInfo(
                packageName = packageName,
                gameId = gameId?.toString(),
                logoUrl = iconUrl,
                gameName = name,
                isFromAuto = isFromAuto,
                isFromGameReview = isFromGameReview,
                startTs = System.currentTimeMillis(),
            )
        )

        // Launches from game review, and launches without a game id, do not add to the appraise
        // game count.
        if (isFromGameReview) return
        if (gameId == null) return
        GameQuitObserver.getGameQuitKv().appraiseKV.saveGameCount(gameId)
    }
}
