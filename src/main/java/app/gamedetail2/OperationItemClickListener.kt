/*
 * Forwards a tap on a tagAdapter row to the fragment's onOperationItemClick with that row's item.
 */
package app.gamedetail2

import android.view.View
import com.meta.box.data.model.community.OperationInfo
import com.meta.box.ui.detail.origin.GameDetailFragment
import com.chad.library.adapter.base.BaseQuickAdapter

class OperationItemClickListener(
    private val detailFragment: GameDetailFragment
) : Function3<BaseQuickAdapter<*, *>, View, Int, Unit> {

    override fun invoke(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The cast throws unless the tagAdapter item at that position is an OperationInfo.
        detailFragment.onOperationItemClick(detailFragment.tagAdapter.getItem(position) as OperationInfo)
    }
}
