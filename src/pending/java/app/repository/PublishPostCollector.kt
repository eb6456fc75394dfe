package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import com.meta.box.data.model.community.PublishPostBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits exactly one value, the result of publishing post.
 */
suspend fun FlowCollector<DataResult<PublishPostBean>>.collectPublishPost(
    repository: CommunityRepository,
    post: PublishPostBean,
) {
    emit(
        DataSource2.instance
            .getDataResult<PublishPostBean>({ repository.metaApi.publishPost(post) })
    )
}
