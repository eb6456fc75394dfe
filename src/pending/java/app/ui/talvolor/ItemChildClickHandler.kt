/*
 * Child-click handler that reacts only to the view with id tv_start. It forwards the row at that
 * position, with the position, to the fragment's community click handler.
 */
package app.ui.talvolor

import android.view.View
import com.meta.box.R
import com.meta.box.data.model.choice.ChoiceCommunityItemInfo
import com.meta.box.ui.talvolor.community.more.EditorsPrireNixMoreFragment
import com.chad.library.adapter.base.BaseQuickAdapter

internal class ItemChildClickHandler(
    private val fragment: EditorsPrireNixMoreFragment,
) : (BaseQuickAdapter<*, *>, View, Int) -> Unit {

    override fun invoke(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.tv_start) {
            // The cast expects the adapter's rows to be ChoiceCommunityItemInfo, and position
            // indexes adapter.data directly.
            val item = adapter.data[position] as ChoiceCommunityItemInfo
            EditorsPrireNixMoreFragment.onCommunityItemClick(fragment, item, position)
        }
    }
}
