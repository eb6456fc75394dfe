/*
 * Holds a time and a flag and, when invoked with a listener, passes both values to it unchanged.
 */
package app.appraise

import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

/**
 * runOnMainThread 中将 (time, flag) 回调给监听者
 */
class MainThreadDispatcher(val time: Long, val flag: Boolean) : Function1<Function2<Long, Boolean, Unit>, Unit> {
    override fun invoke(block: Function2<Long, Boolean, Unit>) {
        block(time, flag)
    }
}
