package app.ui.talvolor

import android.view.View
import com.meta.box.data.model.choice.ChoiceCommunityItemInfo
import com.meta.box.ui.talvolor.community.more.EditorsPrireNixMoreFragment
import z3.h_2

internal class ItemClickHandler(
    private val fragment: EditorsPrireNixMoreFragment,
) : (h_2<*, *>, View, Int) -> Unit {

    override fun invoke(adapter: h_2<*, *>, view: View, position: Int) {
        // The cast fails if the adapter's list holds another type.
        val item = adapter.e_4[position] as ChoiceCommunityItemInfo
        EditorsPrireNixMoreFragment.onCommunityItemClick(fragment, item, position)
    }
}
