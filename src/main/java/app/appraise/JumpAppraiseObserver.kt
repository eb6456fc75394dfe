/*
 * Receives jump-page info and runs a GameAppraiseJumpContinuation with it on the fragment's view
 * lifecycle scope, only once that view is resumed.
 */
package app.appraise

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import com.meta.box.data.model.appraise.JumpAppraisePageInfo

class JumpAppraiseObserver(
    private val fragment: GameAppraiseFragment,
) : Function1<JumpAppraisePageInfo, Unit> {
    override fun invoke(data: JumpAppraisePageInfo) {
        // The continuation object is cast to the suspend block type that launchWhenResumed takes.
        @Suppress("UNCHECKED_CAST")
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenResumed(
            GameAppraiseJumpContinuation(data, fragment, null) as suspend CoroutineScope.() -> Unit
        )
    }
}
