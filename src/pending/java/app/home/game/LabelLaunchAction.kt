/*
 * Once the view lifecycle is resumed, waits 550 ms and then plays the label animation if needed.
 * It passes labelOpen as open only when its value is exactly true, so null counts as closed.
 */
package app.home.game

import androidx.lifecycle.lifecycleScope
import com.meta.box.data.model.choice.GameLabel
import kotlinx.coroutines.delay

class LabelLaunchAction(private val fragment: HomeTabGameFragment) :
    ((label: GameLabel, position: Int) -> Unit?) {
    override fun invoke(label: GameLabel, position: Int) {
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            delay(550)
            val isLabelOpen = fragment.viewModel.labelOpen.value == true
            fragment.playAnimationIfNeeded(label, isLabelOpen)
        }
    }
}
