/*
 * Runs once per ArticleListener: it hands that listener the article detail for key, then tracks
 * the publish-success event, drops key from the interactor's publishPosts and reports the creator
 * event as successful.
 */
package com.meta.box.data.interactor

import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.community.draft.ArticleListener
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.community.ArticleDetailBean
import com.meta.box.data.model.community.PublishPostBean

class ArticleDetailDispatchLambda(
    private val result: DataResult<ArticleDetailBean?>,
    private val presenter: PublishPostInteractor,
    private val bean: PublishPostBean,
    private val key: String,
) : Function1<ArticleListener, Unit> {
    override fun invoke(listener: ArticleListener) {
        listener.onArticleDetail(key, result.data)
        //发布成功埋点
        EventTracker.trackWithPairs(
            EventCatalog.event
            , 
            Pair("source", bean.source),
            Pair("circlename", "${bean.prireNixName}")
        )
        presenter.publishPosts.remove(key)
        PublishPostInteractor.reportUgcCreatorEvent(bean, true)
    }
}
