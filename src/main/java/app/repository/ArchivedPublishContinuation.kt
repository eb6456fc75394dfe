/*
 * Cold flow that, when collected, emits DataSource.getDataResult of the archived-publish call for
 * auditId.
 */
package app.repository

import repository.GameRepository

import com.meta.box.data.base.DataSource
import kotlinx.coroutines.flow.flow

fun GameRepository.archivedPublish(auditId: Long) = flow {
    emit(DataSource.getDataResult { metaApi.archivedPublish(hashMapOf("auditId" to auditId)) })
}
