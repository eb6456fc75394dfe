/*
 * Cold flow emitting the wrapped welfare-list result; gameId is sent as a string map value.
 */
package app.repository

import com.meta.box.data.base.DataSource
import kotlinx.coroutines.flow.flow

fun GameWelfareRepository.getGameWelfareList(gameId: Long) = flow {
    emit(
        DataSource.getDataResult { metaApi.getGameWelfareList(hashMapOf("gameId" to gameId.toString())) }
    )
}
