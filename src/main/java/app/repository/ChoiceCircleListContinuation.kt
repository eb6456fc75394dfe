/*
 * Wraps a paged choice-circle request for a card in a cold flow that emits its wrapped result
 * once.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.flow

fun TalvoLorRepository.getChoiceCircleListByCardId(cardId: String, pageNum: Int, pageSize: Int?) = flow {
    emit(DataSource2.getDataResult {
        metaApi.getChoiceCircleListByCardId(cardId, pageNum, pageSize)
    })
}
