package app.community.article2

import com.meta.box.data.model.community.CircleArticleFeedInfo

class OnClickImgHandler(private val fragment: ArticleFeedFragment) : (Int, CircleArticleFeedInfo) -> Unit {

    /**
     * The position argument is ignored; only the feed item is forwarded.
     */
    override fun invoke(position: Int, article: CircleArticleFeedInfo) {
        fragment.reportArticleClickNoComment(article)
    }
}
