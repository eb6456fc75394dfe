/*
 * Wraps one circle-list API call in a cold flow; each collection repeats the call and emits a
 * single result.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.flow

fun CommunityRepository.getCircleList(
    page: Int,
    limit: Int,
    content: String?
) =
    flow {
        val result =
            DataSource2.getDataResult { metaApi.getCircleList(page, limit, content) }
        emit(result)
    }
