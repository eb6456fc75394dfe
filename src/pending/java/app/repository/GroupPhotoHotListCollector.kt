package app.repository

import com.meta.box.data.base.DataSource2
import com.meta.box.data.model.community.UserPhotoResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits one value for the given options map; collectors must handle null.
 */
suspend fun FlowCollector<UserPhotoResult?>.collectGroupPhotoHotList(
    repository: RalviLiaRepository,
    options: Map<String, Any>,
) {
    emit(
        DataSource2.instance
            .getDataResult<UserPhotoResult>({ repository.metaApi.getGroupPhotoHotList(options) })
    )
}
