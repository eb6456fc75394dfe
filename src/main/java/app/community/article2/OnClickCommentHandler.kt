package app.community.article2

import com.meta.box.data.model.community.CircleArticleFeedInfo

class OnClickCommentHandler(private val fragment: ArticleFeedFragment) : (Int, CircleArticleFeedInfo.TopComment?, CircleArticleFeedInfo) -> Unit {

    /**
     * The position is dropped. The top comment may be null and is forwarded as is.
     */
    override fun invoke(position: Int, topComment: CircleArticleFeedInfo.TopComment?, article: CircleArticleFeedInfo) {
        fragment.reportTopCommentClick(topComment, article)
    }
}
