/*
 * Resumes a suspended coroutine when used as a plain callback. Only the first successful claim
 * gets a token, so later or post-cancellation calls do nothing instead of throwing.
 */
package com.meta.box.ui.home

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.InternalCoroutinesApi

class ResumeContinuationAction(
    private val continuation: CancellableContinuation<Unit>
) : () -> Unit {

    @OptIn(InternalCoroutinesApi::class)
    override fun invoke() {
        // resumes only while the continuation is still waiting
        val token = continuation.tryResume(Unit, null)
        if (token != null) {
            continuation.completeResume(token)
        }
    }
}
