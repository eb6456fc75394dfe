/*
 * Resumes a waiting coroutine with false when a fragment result arrives, at most once through
 * tryResume and completeResume, and clears the survey dialog's shown flag on every result.
 */
package com.meta.box.ui.dialog

import android.os.Bundle
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.InternalCoroutinesApi

/**
 * 收到弹窗结果时以 false 恢复
 */
@OptIn(InternalCoroutinesApi::class)
class FragmentResultListener2(
    private val continuation: CancellableContinuation<Boolean>,
) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, result: Bundle) {
        if (continuation.isActive) {
            continuation.tryResume(false)?.run {
                continuation.completeResume(this)
            }
        }
        InvestigationDialogFragment.isInvestigationShown = false
    }
}
