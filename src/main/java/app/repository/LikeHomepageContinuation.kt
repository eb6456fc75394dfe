/*
 * Runs the likeHomepage request only when the flow is collected, then emits its wrapped result
 * once.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.flow

fun CommunityRepository.likeHomepage(targetId: String, action: String, extra: String) = flow {
    val result = DataSource2.getDataResult {
        metaApi.likeHomepage(targetId, action, extra)
    }
    emit(result)
}
