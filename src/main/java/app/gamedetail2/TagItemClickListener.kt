package app.gamedetail2

import android.view.View
import com.meta.box.data.model.gametag.TagGameItem
import com.meta.box.ui.detail.origin.GameDetailFragment
import com.chad.library.adapter.base.BaseQuickAdapter

class TagItemClickListener(
    private val detailFragment: GameDetailFragment
) : Function3<BaseQuickAdapter<*, *>, View, Int, Unit> {

    override fun invoke(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The cast throws unless the recommendAdapter item at that position is a TagGameItem.
        detailFragment.onTagGameItemClick(detailFragment.recommendAdapter.getItem(position) as TagGameItem)
    }
}
