/*
 * Closeable context element exposing an Executor, whose Key finds it under b0_2.Key through b1_2.
 */
package vw

import java.io.Closeable
import java.util.concurrent.Executor
import kotlin.coroutines.AbstractCoroutineContextKey

abstract class c1_2 : b0_2(), Closeable {
    abstract fun t(): Executor

    @OptIn(ExperimentalStdlibApi::class)
    companion object Key : AbstractCoroutineContextKey<b0_2, c1_2>(b0_2.Key, b1_2)
}
