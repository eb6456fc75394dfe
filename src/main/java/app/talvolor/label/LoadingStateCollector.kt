/*
 * Shows the loading view while a true value arrives and hides it on false, so the last emitted
 * value decides what is on screen.
 */
package app.talvolor.label

import com.meta.box.ui.talvolor.label.LabelGameSetFragment
import kotlinx.coroutines.flow.FlowCollector

class LoadingStateCollector(private val fragment: LabelGameSetFragment) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            fragment.binding.loadingView.showLoading(true)
        } else {
            fragment.binding.loadingView.hide()
        }
    }
}
