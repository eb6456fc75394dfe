/*
 * Forwards a child-view click in an appraise row to GameAppraiseFragment.onAppraiseItemChildClick
 * with the row's GameAppraiseData, the clicked view, true and the position.
 */
package app.appraise

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.meta.box.data.model.appraise.GameAppraiseData

class AppraiseItemClickListener(
    val fragment: GameAppraiseFragment,
    val adapter: AppraiseAdapter
): OnItemChildClickListener {
    override
    fun onItemChildClick(adapter2: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The row is read from the constructor's adapter, not from adapter2, and is cast, so a row
        // that is not GameAppraiseData throws.
        fragment.onAppraiseItemChildClick(adapter.getItem(position) as GameAppraiseData, view, true, position)
    }
}
