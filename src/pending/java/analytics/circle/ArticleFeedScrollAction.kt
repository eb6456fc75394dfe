/*
 * Takes an item and its position. For a non-null item it finds the helper's item view and posts
 * f_2(helper, 9) on it, doing nothing when the layout manager or view is missing.
 */
package analytics.circle

import androidx.activity.f_2
import androidx.viewbinding.ViewBinding
import com.meta.box.function.prirenix.analytic.ArticleFeedAnalyticHelper

class ArticleFeedScrollAction(
    private val helper: ArticleFeedAnalyticHelper<Any, ViewBinding>
) : (Any?, Any) -> Unit {

    override fun invoke(p1: Any?, p2: Any) {
        // Throws ClassCastException unless p2 is a Number.
        val position = (p2 as Number).toInt()

        if (p1 != null) {
            with(helper) {
                // Shift by one when the adapter reports a leading item
                layoutManager?.findViewByPosition(
                    position + (if (adapter?.hasHeaderLayout() == true) 1 else 0)
                )?.let { itemView ->
                    itemView.post(f_2(this, 9))
                }
            }
        }
    }

}
