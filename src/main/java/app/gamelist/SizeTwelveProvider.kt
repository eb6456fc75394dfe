package app.gamelist

import kotlin.jvm.internal.AppHelpers

/**
 * Returns whatever AppHelpers.dpToPx yields for 12, typed Any, so callers must cast.
 */
object SizeTwelveProvider : () -> Any {
    override fun invoke(): Any = AppHelpers.dpToPx(12)
}
