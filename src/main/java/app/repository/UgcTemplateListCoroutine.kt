/*
 * Fetches one page of UGC templates and merges their ids into the id set kept in the tsKV store.
 * It then emits the fetched result unchanged, after the store write.
 */
package app.repository

import com.meta.biz.ugc.model.EditorTemplate
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import com.meta.box.util.GsonUtil
import kotlinx.coroutines.flow.FlowCollector

/**
 * 获取UGC模板列表，并把模板id记录到本地的id集合中
 */
class UgcTemplateListCoroutine(
    private val services: EditorServices,
    private val page: Int,
    private val bizId: Int?,
    private val keyword: String,
) {

    suspend operator fun FlowCollector<DataResult<ArrayList<EditorTemplate>?>>.invoke() {
        val result = DataSource2.instance.getDataResult {
            services.metaApi.getUgcTemplateList(
                page, bizId, keyword
            )
        }

        val editorLocalGameIdSetMMKV = services.metaKV.tsKV
        val templates = result.data
        // A template with a null id adds an empty string to the set.
        val setMutableId = templates?.map { it.id ?: "" }
        if (!setMutableId.isNullOrEmpty()) {
            // Starts from an empty set when nothing is stored yet, then rewrites the whole merged
            // set as JSON.
            val set = editorLocalGameIdSetMMKV.getLocalTemplateGameSet() ?: hashSetOf()
            set.addAll(setMutableId)
            editorLocalGameIdSetMMKV.mmkv.putString("key_editor_local_game_id_set", GsonUtil.gson.toJson(set))
        }

        emit(result)
    }
}
