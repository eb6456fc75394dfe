package app.gamelist

import kotlin.jvm.internal.AppHelpers

/**
 * Returns whatever AppHelpers.dpToPx yields for 16, typed Any, so callers must cast.
 */
object SizeSixteenProvider : () -> Any {
    override fun invoke(): Any = AppHelpers.dpToPx(16)
}
