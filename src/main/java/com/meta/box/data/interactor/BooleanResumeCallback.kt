/*
 * Resumes the held coroutine continuation with the boolean it is invoked with, acting as a
 * callback.
 */
package com.meta.box.data.interactor

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class BooleanResumeCallback(@JvmField val resumeContinuation: CancellableContinuation<Boolean>) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        resumeContinuation.resume(value)
    }
}
