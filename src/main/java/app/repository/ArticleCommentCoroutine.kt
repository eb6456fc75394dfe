/*
 * Wraps the article-comment API call in a cold flow that emits one wrapped result.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.flow

fun CommunityRepository.getArticleComment(params: HashMap<String, String>) = flow {
    emit(DataSource2.getDataResult { metaApi.getArticleComment(params) })
}
