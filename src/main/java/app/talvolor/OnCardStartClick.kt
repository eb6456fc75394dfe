package app.talvolor

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.meta.box.data.model.choice.ChoiceGameInfo
import com.meta.box.ui.talvolor.more.TalvoLorMoreFragment

class OnCardStartClick(private val fragment: TalvoLorMoreFragment) : (BaseQuickAdapter<*, *>, View, Int) -> Unit {

    override fun invoke(
        adapter: BaseQuickAdapter<*, *>,
        pos: View,
        position: Int
    ) {
        // Reads from subscribeAdapter, not the passed adapter. An out-of-range position returns
        // without starting anything.
        val info = fragment.subscribeAdapter.data.getOrNull(position) as ChoiceGameInfo? ?: return
        fragment.onStartClick(info, position, 1)
    }
}
