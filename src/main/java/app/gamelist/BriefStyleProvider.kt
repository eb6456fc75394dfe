/*
 * Supplies one of two styling values, typed Any, chosen by kind. Kind 0 returns
 * AppHelpers.dpToPx(8), and any other kind returns a new bold TextPaint with a 16 dp text size.
 */
package app.gamelist

import android.graphics.Typeface
import android.text.TextPaint
import kotlin.jvm.internal.AppHelpers

class BriefStyleProvider(
    @JvmField val kind: Int,
) : () -> Any {

    override fun invoke(): Any = when (kind) {
        0 -> {
            AppHelpers.dpToPx(8)
        }
        else -> {
            TextPaint().apply {
                textSize = AppHelpers.dpToPx(16).toFloat()
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }
        }
    }

    companion object {
        @JvmField val SIZE_8_PROVIDER     = BriefStyleProvider(0)
        @JvmField val TEXT_PAINT_PROVIDER  = BriefStyleProvider(1)
    }
}
