/*
 * Shows the label tab strip and submits a non-empty label list to its adapter, tied to the view
 * lifecycle. An empty list only hides the strip and does not touch the adapter.
 */
package app.subscribe.board

import com.meta.box.data.model.choice.GameLabel
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone

class ListObserver(
    private val fragment: HomeSubscribeBoardFragment
) : Function1<List<GameLabel>, Unit> {
    override fun invoke(it: List<GameLabel>) {
        if (it.isEmpty()) {
            fragment.binding.recyclerViewLabel.gone(true)
        } else {
            fragment.binding.recyclerViewLabel.setVisibilityAnimatedPartial()
            fragment.labelTabAdapter.submitWithLifecycle(
                fragment.viewLifecycleOwner.lifecycle,
                it
            )
        }
    }

}
