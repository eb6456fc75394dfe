/*
 * Emits exactly one DataResult holding the hot group photo list. The options map goes unchanged to
 * the repository's metaApi call, and DataSource2 wraps the response.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.editor.family.GroupPhoto
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<DataResult<List<GroupPhoto>>>.collectGroupPhotoHotList(
    repository: RalviLiaRepository,
    options: Map<String, Any>,
) {
    emit(
        DataSource2.instance
            .getDataResult<List<GroupPhoto>>({ repository.metaApi.getGroupPhotoHotList(options) })
    )
}
