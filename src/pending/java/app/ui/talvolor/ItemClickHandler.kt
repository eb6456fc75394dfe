package app.ui.talvolor

import android.view.View
import com.meta.box.data.model.choice.ChoiceCommunityItemInfo
import com.meta.box.ui.talvolor.community.more.EditorsPrireNixMoreFragment
import com.chad.library.adapter.base.BaseQuickAdapter

internal class ItemClickHandler(
    private val fragment: EditorsPrireNixMoreFragment,
) : (BaseQuickAdapter<*, *>, View, Int) -> Unit {

    override fun invoke(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast fails if the adapter's list holds another type.
        val item = adapter.data[position] as ChoiceCommunityItemInfo
        EditorsPrireNixMoreFragment.onCommunityItemClick(fragment, item, position)
    }
}
