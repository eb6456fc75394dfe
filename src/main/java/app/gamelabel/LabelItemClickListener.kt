/*
 * Opens the game collection page for a clicked label row, passing its tagName and tagId with type
 * 1 as navigation arguments.
 */
package app.gamelabel

import android.view.View
import androidx.navigation.fragment.findNavController
import com.chad.library.adapter.base.BaseQuickAdapter
import com.meta.box.R
import com.meta.box.data.model.choice.GameLabelInfo
import com.meta.box.ui.talvolor.label.all.AllGameLabelFragment
import app.talvolor.label.LabelGameSetFragmentArgs

class LabelItemClickListener(private val it: AllGameLabelFragment) : Function3<BaseQuickAdapter<*, *>, View, Int, Unit> {
    override fun invoke(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // getItemOrNull gives null for a position outside the data, and the click is then dropped.
        val data = adapter.getItemOrNull(position) as GameLabelInfo? ?: return
        // Title rows are headers only and open nothing.
        if(data.isTitle){
            return
        }
        it.findNavController().navigate(
            R.id.game_collection,
            LabelGameSetFragmentArgs(data.tagName, data.tagId, type = 1).toBundle()
        )
    }
}
