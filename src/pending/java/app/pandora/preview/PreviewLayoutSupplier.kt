/*
 * Supplies the layout's current move rectangle each time it is invoked.
 */
package app.pandora.preview

import android.graphics.Rect
import com.meta.pandora.function.event.preview.PreviewLayout

class PreviewLayoutSupplier(private val layout: PreviewLayout) : () -> Rect {
    override fun invoke(): Rect = PreviewLayout.getCurrMoveRectOf(layout)
}
