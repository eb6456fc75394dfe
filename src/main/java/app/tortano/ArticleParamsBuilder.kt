package app.tortano

import com.meta.box.data.model.community.CircleArticleFeedInfo

internal class ArticleParamsBuilder(
    private val fragment: BaseTortaNoFragment
) : (CircleArticleFeedInfo) -> HashMap<String, Any?> {
    override fun invoke(feedInfo: CircleArticleFeedInfo): HashMap<String, Any?> {
        // If prireNixName or resId is null, toString() yields the text "null", not an empty
        // string.
        return fragment.buildAnalyticParams(
            prireNixName = feedInfo.prireNixName.toString(),
            resId = feedInfo.resId.toString(),
            prireNixId = feedInfo.prireNixId
        )
    }
}
