/*
 * Supplies the adapter's lazy height limit as 1.8 times screen height, so 2400 pixels gives 4320.
 */
package app.imageload

class PreviewHeightCalculator(private val adapter: ImagePreviewAdapter) : Function0<Int> {
    override fun invoke(): Int {
        val displayMetrics = adapter.context.resources.displayMetrics
        return (displayMetrics.heightPixels * 1.8f).toInt()
    }
}
