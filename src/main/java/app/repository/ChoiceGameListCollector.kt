/*
 * Emits exactly one DataResult for the choice game list of a card, filtered by type and page.
 * tagId is passed through and stays null unless the caller gives one.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import com.meta.box.data.model.choice.ChoiceGameListApiResult
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<DataResult<ChoiceGameListApiResult>>.collectChoiceGameList(
    repository: TalvoLorRepository,
    cardId: String,
    type: Int,
    page: Int,
    tagId: String? = null,
) {
    emit(
        DataSource2.instance
            .getDataResult<ChoiceGameListApiResult>({ repository.metaApi.getChoiceGameListByCardId(cardId, type, page, tagId) })
    )
}
