package app.community.article2

import com.meta.box.data.model.community.CircleArticleFeedInfo

class OnClickImgHandler(private val fragment: ArticleFeedFragment) : (Int, CircleArticleFeedInfo) -> Unit {

    /**
     * The position argument p1 is ignored; only the feed item is forwarded.
     */
    override fun invoke(p1: Int, p2: CircleArticleFeedInfo) {
        fragment.reportArticleClickNoComment(p2)
    }
}
