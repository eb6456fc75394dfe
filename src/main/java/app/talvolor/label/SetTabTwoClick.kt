/*
 * A click handler that switches the view model to tab 2, skipping the call when tab 2 is already
 * selected.
 */
package app.talvolor.label

import android.view.View
import com.meta.box.ui.talvolor.label.LabelGameSetFragment

class SetTabTwoClick(private val fragment: LabelGameSetFragment) : (View) -> Unit {
    override fun invoke(v: View) {
        fragment.viewModel.run {
            if (tabType.value != 2) {
                setTab(2)
            }
        }
    }
}
