package app.community.article2

class AddVideoHandler(private val fragment: ArticleFeedFragment) : (String, String) -> Unit {

    /**
     * Both strings are forwarded to onAddVideo unchanged, in the same order.
     */
    override fun invoke(p1: String, p2: String) {
        fragment.cacheVideoResource(p1, p2)
    }
}
