/*
 * Supplies the adapter with an item width in pixels, derived from the device's current screen
 * width.
 */
package articlecomment

class ItemWidthProvider(private val adapter: ArticleCommentAdapter) : Function0<Int> {
    override fun invoke(): Int {
        val screenWidth = adapter.context.resources.displayMetrics.widthPixels
        // Screen width minus an 82 dp margin
        return screenWidth - kotlin.jvm.internal.AppHelpers.dpToPx(82)
    }
}
