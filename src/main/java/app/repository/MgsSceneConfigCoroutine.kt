/*
 * On each collection, requests a game's scene config with its id sent under "gameId" and emits the
 * result.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.flow

fun MgsRepository.getMgsSceneConfig(gameId: String) = flow {
    val request = DataSource2.getDataResult { api.getMgsSceneConfig(mapOf("gameId" to gameId)) }
    emit(request)
}
