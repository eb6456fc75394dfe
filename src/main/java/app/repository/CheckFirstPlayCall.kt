/*
 * Sends the stored first-play request body through the recommend repository's API and returns its
 * raw result.
 */
package app.repository

import com.meta.box.data.model.recommend.GameFirstPlayReqBody
import com.meta.box.data.repository.RecommendRepository

class CheckFirstPlayCall(
    private val repository: RecommendRepository,
    private val body: GameFirstPlayReqBody,
) {

    suspend operator fun invoke() = repository.metaApi.checkFirstPlay(body)
}
