/*
 * Builds the bar's drawing rectangle from its measured size, shrunk by the bar's inset on every
 * side. Example: a 200×20 bar with inset 2 gives (2, 2, 198, 18).
 */
package app.editor.avatar

import android.graphics.RectF
import com.meta.box.ui.editor.tab.avatarloading.AvatarLoadingProgressBar

class ProgressBarRectSupplier(private val bar: AvatarLoadingProgressBar) : Function0<RectF> {
    override fun invoke(): RectF {
        return RectF(0f, 0f, bar.measuredWidth.toFloat(), bar.measuredHeight.toFloat()).apply {
            val inset = AvatarLoadingProgressBar.getInset(bar)
            inset(inset, inset)
        }
    }
}
