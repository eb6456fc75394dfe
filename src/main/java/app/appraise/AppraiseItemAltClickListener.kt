/*
 * Forwards a child-view click in an appraise row to the fragment's onAppraiseItemChildClick. The
 * row data comes from AppraiseAdapter, and the third argument is false, where
 * AppraiseItemClickListener passes true.
 */
package app.appraise

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.meta.box.data.model.appraise.GameAppraiseData

class AppraiseItemAltClickListener(
    val fragment: GameAppraiseFragment,
    val adapter: AppraiseAdapter
): OnItemChildClickListener {
    override
    fun onItemChildClick(adapter2: BaseQuickAdapter<*, *>, view: View, position: Int) {
        fragment.onAppraiseItemChildClick(adapter.getItem(position) as GameAppraiseData, view, false, position)
    }
}
