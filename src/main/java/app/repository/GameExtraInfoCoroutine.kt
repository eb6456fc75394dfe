/*
 * Wraps the game extra-info API call in a flow that emits one wrapped result.
 */
package app.repository

import repository.GameRepository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.flow

fun GameRepository.getGameExtraInfo(gameId: Long) = flow {
    emit(DataSource2.getDataResult { metaApi.getGameExtraInfo(gameId) })
}
