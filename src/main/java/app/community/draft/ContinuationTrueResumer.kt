/*
 * Callback that resumes a suspended Boolean continuation with true when invoked.
 */
package app.community.draft

import kotlin.coroutines.Continuation

class ContinuationTrueResumer(val continuation: Continuation<Boolean>) : () -> Unit {
    override fun invoke() {
        continuation.resumeWith(Result.success(true))
    }
}
