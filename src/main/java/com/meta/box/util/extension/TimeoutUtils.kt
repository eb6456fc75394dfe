/*
 * Runs a suspend block on Dispatchers.Default and blocks the calling thread until the block
 * finishes or timeout milliseconds pass, whichever comes first.
 */
package com.meta.box.util.extension

import android.os.ConditionVariable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicReference

/**
 * 在Default调度器上执行block，当前线程最多等待timeout毫秒，未完成时返回null
 */
fun <T : Any?> runWithTimeoutOrNull(timeout: Long, block: suspend () -> T): T? {
    val conditionVariable = ConditionVariable(false)
    val result = AtomicReference<T?>(null)
    GlobalScope.launch(Dispatchers.Default) {
        // The result is stored before open() so a woken caller can read it. A null result and a
        // timeout both return null. After a timeout, the block keeps running and its result is
        // thrown away.
        result.set(block())
        conditionVariable.open()
    }
    // If block throws, open() is never called, so the caller waits the whole timeout and then gets
    // null.
    conditionVariable.block(timeout)
    return result.get()
}
