package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import com.meta.box.data.model.community.ArticleDetailBean
import com.meta.box.data.model.community.PublishPostBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits exactly one value, the result of publishing post: the published article's detail.
 */
suspend fun FlowCollector<DataResult<ArticleDetailBean>>.collectPublishPost(
    repository: CommunityRepository,
    post: PublishPostBean,
) {
    emit(
        DataSource2.instance
            .getDataResult<ArticleDetailBean>({ repository.metaApi.publishPost(post) })
    )
}
