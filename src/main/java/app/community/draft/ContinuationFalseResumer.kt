/*
 * Callback that resumes a suspended Boolean continuation with false when invoked.
 */
package app.community.draft

import kotlin.coroutines.Continuation

class ContinuationFalseResumer(val continuation: Continuation<Boolean>) : () -> Unit {
    override fun invoke() {
        continuation.resumeWith(Result.success(false))
    }
}
