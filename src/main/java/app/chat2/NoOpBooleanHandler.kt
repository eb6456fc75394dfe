/*
 * Accepts any single argument and does nothing.
 */
package app.chat2

import kotlin.jvm.internal.Lambda

object NoOpBooleanHandler : Lambda<Unit>(1), Function1<Any?, Unit> {
    override operator fun invoke(p1: Any?): Unit {}
}
