package app.community.article2

class AddVideoHandler(private val fragment: ArticleFeedFragment) : (String, String) -> Unit {

    /**
     * The resource id and url are forwarded to cacheVideoResource unchanged.
     */
    override fun invoke(resId: String, url: String) {
        fragment.cacheVideoResource(resId, url)
    }
}
