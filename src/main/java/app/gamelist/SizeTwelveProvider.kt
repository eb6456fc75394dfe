package app.gamelist

import kotlin.jvm.internal.f_2

/**
 * Returns whatever f_2.g yields for 12, typed Any, so callers must cast.
 */
object SizeTwelveProvider : () -> Any {
    override fun invoke(): Any = f_2.g(12)
}
