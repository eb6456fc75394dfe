package app.gamedetail2

import android.view.View
import app.account.AdapterPositionHelper
import com.meta.box.data.model.community.OperationInfo
import com.meta.box.ui.detail.origin.GameDetailFragment
import kotlin.jvm.functions.Function3
import com.chad.library.adapter.base.BaseQuickAdapter

class OperationItemClickListener(
    private val detailFragment: GameDetailFragment
) : Function3<BaseQuickAdapter<*, *>, View, Int, Unit> {

    override fun invoke(
        p1: BaseQuickAdapter<*, *>,
        p2: View,
        p3: Int
    ) {
        val index = AdapterPositionHelper.getPosition(p3, p1, "<anonymous parameter 0>", p2, "<anonymous parameter 1>")
        // The cast throws unless the tagAdapter item at that index is an OperationInfo.
        detailFragment.onOperationClick(detailFragment.tagAdapter.getItem(index) as OperationInfo)
    }
}
