package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits one value for the given card, type and page; collectors must handle null.
 */
suspend fun FlowCollector<ChoiceGameData?>.collectChoiceGameList(
    repository: TalvoLorRepository,
    cardId: String,
    type: Int,
    page: Int,
) {
    emit(
        DataSource2.instance
            .getDataResult<ChoiceGameData>({ repository.metaApi.getChoiceGameListByCardId(cardId, type, page) })
    )
}
