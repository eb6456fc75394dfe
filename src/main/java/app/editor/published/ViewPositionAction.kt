/*
 * Reports exposure for the row at a given position. When the helper has a layout manager and that
 * position has a view, reportIfResumed is posted to the view so it runs later on the view's queue.
 */
package app.editor.published

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.meta.box.ui.editor.published.BaseDifferAnalyticHelper

class ViewPositionAction(
    private val binding: BaseDifferAnalyticHelper<*>
) : Function2<Any?, Int, Unit> {

    override fun invoke(item: Any?, position: Int) {
        val layoutManager: LinearLayoutManager? = binding.layoutManager
        if (layoutManager != null) {
            val itemView: View? = layoutManager.findViewByPosition(position)
            itemView?.post(Runnable { binding.reportIfResumed() })
        }
    }
}
