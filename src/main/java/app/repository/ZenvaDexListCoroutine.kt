/*
 * Fetches one page of the dex list from a cursor. Each item whose file source mark matches a local
 * draft's file id is marked as downloaded and given that draft. The result is emitted only after
 * this step.
 */
package app.repository

import app.ugc.EditorLocalHelper
import com.meta.biz.ugc.model.UgcDraftInfo
import com.meta.box.data.base.DataSource
import com.meta.box.data.model.editor.EditorZenvaDexResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun EditorServices.fetchZenvaDexList(cursor: Long?): Flow<Any> = flow {
    val dataResult = DataSource.instance.getDataResult<EditorZenvaDexResult> {
        metaApi.getZenvaDexList(cursor = cursor, type = 1)
    }

    // Keyed by each draft's file id, so a later draft with the same id replaces an earlier one.
    val localTemplateMap = hashMapOf<String?, UgcDraftInfo>()
    EditorLocalHelper.loadDraftList().forEach { template ->
        localTemplateMap[template.jsonConfig.fileId!!] = template
    }

    // Link cloud saves that already exist as local drafts
    dataResult.data?.list?.forEach { zenvaDex ->
        if (localTemplateMap.containsKey(zenvaDex.fileSourceMark)) {
            zenvaDex.downloadState = 3
            zenvaDex.localTemplate = localTemplateMap[zenvaDex.fileSourceMark]
        }
    }

    emit(dataResult)
}
