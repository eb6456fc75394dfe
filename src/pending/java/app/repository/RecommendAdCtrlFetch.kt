/*
 * Sends the game id, package name and amount given at construction in one recommendation
 * ad-control request and returns the API's reply as it comes.
 */
package app.repository

import com.meta.box.data.model.recommend.RecommendAdCtrlReqBody
import com.meta.box.data.repository.RecommendRepository

class RecommendAdCtrlFetch(
    private val repository: RecommendRepository,
    private val gameId: String,
    private val packageName: String,
    private val amount: Long,
) {
    suspend fun fetch() = repository.metaApi.recommendAdCtrl(
        RecommendAdCtrlReqBody(
            gameId = gameId,
            packageName = packageName,
            amount = amount
        )
    )
}
