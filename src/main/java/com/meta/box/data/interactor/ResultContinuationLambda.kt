/*
 * Turns a three-argument callback into a coroutine resumption by packing the flag, number and
 * error into one Triple.
 */
package com.meta.box.data.interactor

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class ResultContinuationLambda(
    private val cont: Continuation<Triple<Boolean, Long, Throwable?>>
) : (Boolean, Long, Throwable?) -> Unit {
    override fun invoke(flag: Boolean, value: Long, error: Throwable?) {
        // A Continuation can be resumed only once, so the callback must fire exactly once.
        cont.resume(Triple(flag, value, error))
    }
}
