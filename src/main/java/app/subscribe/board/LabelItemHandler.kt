/*
 * Runs TopLabelUiCoroutine for the tapped label in the view's lifecycle scope, only while that
 * view is resumed; the position is not used.
 */
package app.subscribe.board

import androidx.lifecycle.lifecycleScope
import com.meta.box.data.model.choice.GameLabel

class LabelItemHandler(val owner: HomeSubscribeBoardFragment) : (GameLabel, Int) -> Unit {

    override fun invoke(item: GameLabel, position: Int) {
        owner.viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            TopLabelUiCoroutine(owner, item, null).invokeSuspend(Unit)
        }
    }
}
