package app.appraise

import androidx.lifecycle.lifecycleScope
import com.meta.box.data.model.appraise.JumpAppraisePageInfo

class JumpAppraiseObserver(
    private val fragment: GameAppraiseFragment,
) : Function1<JumpAppraisePageInfo, Unit> {
    override fun invoke(data: JumpAppraisePageInfo) {
        // The jump waits until the view is resumed and is cancelled with the view lifecycle.
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            GameAppraiseJumpContinuation(data, fragment)()
        }
    }
}
