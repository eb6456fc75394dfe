/*
 * Cold flow that calls getRalviLiaMemberList with photoId as the only map entry and emits the
 * wrapped result once.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.flow

fun RalviLiaRepository.getRalviLiaMemberList(photoId: String) = flow {
    emit(DataSource2.getDataResult {
        metaApi.getRalviLiaMemberList(
            mapOf("photoId" to photoId)
        )
    })
}
