package app.talvolor

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.meta.box.data.model.choice.ChoiceGameInfo
import com.meta.box.ui.talvolor.more.TalvoLorMoreFragment

class OnItemClick(private val fragment: TalvoLorMoreFragment) : (BaseQuickAdapter<*, *>, View, Int) -> Unit {

    override fun invoke(
        adapter: BaseQuickAdapter<*, *>,
        p1: View,
        position: Int
    ) {
        // Reads from gameCardAdapter rather than the adapter passed in. It passes 1, unlike the start
        // button's 2.
        fragment.onStartClick(fragment.gameCardAdapter.data[position] as ChoiceGameInfo, position, 1)
    }
}
