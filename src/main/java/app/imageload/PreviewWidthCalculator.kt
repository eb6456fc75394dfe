/*
 * Supplies the adapter's lazy width limit as 2.4 times screen width, so 1080 pixels gives 2592.
 */
package app.imageload

class PreviewWidthCalculator(private val adapter: ImagePreviewAdapter) : Function0<Int> {
    override fun invoke(): Int {
        val displayMetrics = adapter.context.resources.displayMetrics
        return (displayMetrics.widthPixels * 2.4f).toInt()
    }
}
