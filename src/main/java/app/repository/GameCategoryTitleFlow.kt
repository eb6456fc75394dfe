/*
 * Wraps the category-title request in a cold flow that emits one result each time it is collected.
 */
package app.repository

import com.meta.box.data.base.DataSource
import kotlinx.coroutines.flow.flow

fun gameCategoryTitleFlow(
    repository: TalvoLorRepository
) = flow {
    emit(
        DataSource.getDataResult {
            repository.metaApi.getGameCategoryTitle()
        }
    )
}
