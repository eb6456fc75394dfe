/*
 * A flow that looks up a review game by its id.
 */
package app.repository

import repository.GameRepository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.flow

fun GameRepository.searchReviewGameById(gameId: String) = flow {
    // Emitted first so that collectors see a loading state before the request returns.
    emit(DataResult.loading())

    emit(DataSource2.getDataResult {
        metaApi.searchReviewGameById(gameId)
    })
}
