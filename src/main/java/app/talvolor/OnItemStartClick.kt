/*
 * Starts a game when the start button inside a list item is clicked. It uses the adapter passed in
 * and the constant 2.
 */
package app.talvolor

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.meta.box.R
import com.meta.box.data.model.choice.ChoiceGameInfo
import com.meta.box.ui.talvolor.more.TalvoLorMoreFragment

class OnItemStartClick(private val fragment: TalvoLorMoreFragment)
    : (BaseQuickAdapter<*, *>, View, Int) -> Unit {

    override fun invoke(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Clicks on any other child view of the item are ignored.
        if (view.id == R.id.tv_start) {
            val game = adapter.data[position] as ChoiceGameInfo
            fragment.onStartClick(game, position, 2)
        }
    }
}
