/*
 * Given an adapter position, finds its view through the helper's layout manager and posts
 * reportIfResumed to that view to run later. Nothing is reported when there is no layout manager
 * or no view at that position.
 */
package app.editor.published

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.meta.box.ui.editor.published.BaseDifferAnalyticHelper

class ScrollPostAction(
    private val binding: BaseDifferAnalyticHelper<*>
) : Function2<Any?, Int, Unit> {

    override fun invoke(item: Any?, position: Int) {
        val layoutManager: LinearLayoutManager? = binding.layoutManager
        if (layoutManager != null) {
            val view: View? = layoutManager.findViewByPosition(position)
            view?.post(Runnable { binding.reportIfResumed() })
        }
    }
}
