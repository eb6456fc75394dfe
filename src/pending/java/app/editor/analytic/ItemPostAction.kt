/*
 * Called with a result and its adapter position. It finds the matching item view, shifted by one
 * when a header exists, and posts the helper's visibility check onto that view.
 */
package app.editor.analytic

import androidx.viewbinding.ViewBinding
import com.meta.box.data.model.editor.MultiTsGameResult
import com.meta.box.function.editor.analytic.UgcAnalyticHelper

class ItemPostAction(private val helper: UgcAnalyticHelper<ViewBinding>) :
    (MultiTsGameResult, Int) -> Unit {
    /**
     * The result is unused. When no view is laid out at that position, for example an item
     * scrolled away, nothing is posted.
     */
    override fun invoke(result: MultiTsGameResult, position: Int) {
        with(helper) {
            // a header row shifts every item by one position
            layoutManager?.findViewByPosition(
                position + if (adapter?.hasHeaderLayout() == true) 1 else 0
            )?.post(::notifyVisibilityChange)
        }
    }
}
