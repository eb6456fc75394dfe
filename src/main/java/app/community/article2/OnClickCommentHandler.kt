package app.community.article2

import com.meta.box.data.model.community.CircleArticleFeedInfo

class OnClickCommentHandler(private val fragment: ArticleFeedFragment) : (Int, CircleArticleFeedInfo.TopComment?, CircleArticleFeedInfo) -> Unit {

    /**
     * The position p1 is dropped. The top comment may be null and is forwarded as is.
     */
    override fun invoke(p1: Int, p2: CircleArticleFeedInfo.TopComment?, p3: CircleArticleFeedInfo) {
        fragment.reportTopCommentClick(p2, p3)
    }
}
