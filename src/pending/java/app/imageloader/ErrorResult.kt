/*
 * Failed request outcome: optional drawable, originating request, causing throwable.
 */
package app.imageloader

import android.graphics.drawable.Drawable

data class ErrorResult(
    override val drawable: Drawable?,
    override val request: DiscountHolder,
    val throwable: Throwable
) : GoSearchAction() {
}
