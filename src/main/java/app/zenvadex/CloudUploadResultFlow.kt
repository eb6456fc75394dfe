package app.zenvadex

import com.meta.biz.ugc.model.EditorConfigJsonEntity
import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform

// Sets the upstream's cloud id on the entity and emits results carrying that entity as data.
class CloudUploadResultFlow(
    private val upstream: Flow<DataResult<*>>,
    private val entity: EditorConfigJsonEntity,
) : Flow<DataResult<EditorConfigJsonEntity>> by upstream.transform(
    { result ->
        val data = result.data as Long?
        entity.cloudId = data
        /**
         * Each result reuses the one entity, so null data clears cloudId and earlier emissions
         * show later values.
         */
        emit(DataResult(result.status, entity, result.message, result.code, result.isCache))
    }
)
