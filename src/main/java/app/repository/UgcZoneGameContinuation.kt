/*
 * Cold flow emitting the wrapped UGC zone game result for zoneId, requested only on collection.
 */
package app.repository

import com.meta.box.data.base.DataSource
import kotlinx.coroutines.flow.flow

fun MetaRepositoryImpl.getUgcZoneGame(zoneId: String) = flow {
    emit(
        DataSource.getDataResult {
            metaApi.getUgcZoneGame(zoneId)
        }
    )
}
