/*
 * Searches games by tag through the editor-choice API and emits the DataResult list from
 * DataSource2 into the given collector.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import com.meta.box.data.model.choice.LabelGameSetBody
import kotlinx.coroutines.flow.FlowCollector

internal class GameTagSearchFetch(
    private val editorChoiceRepository: TalvoLorRepository,
    private val name: String,
    private val tagType: Int,
    private val tagId: Long?,
    private val pageNum: Int?,
    private val pageSize: Int?,
    private val collector: FlowCollector<DataResult<List<TagGameInfo>?>?>,
) {
    suspend fun fetch() {
        collector.emit(
            DataSource2.instance.getDataResult {
                // The body takes the constructor values in the order name, tagType, tagId,
                // pageNum, pageSize, and the nullable ones stay null when not given.
                val postBody = LabelGameSetBody(name, tagType, tagId, pageNum, pageSize)
                editorChoiceRepository.editorChoiceApi.gameTagSearch(postBody)
            }
        )
    }
}
