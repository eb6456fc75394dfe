/*
 * Inflates the rank row layout and returns its view binding.
 */
package app.rank

import android.view.LayoutInflater
import android.view.ViewGroup
import com.meta.box.R
import app.viewbinding.ItemRankChildGameInfoLayoutBinding

internal object RankChildBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemRankChildGameInfoLayoutBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): ItemRankChildGameInfoLayoutBinding {
        // Always inflated detached, with parent only supplying layout params. It is added by hand
        // when attachToParent is true, which then requires a non-null parent.
        val view = inflater.inflate(R.layout.item_rank_child_game_info_layout, parent, false)
        if (attachToParent) {
            parent!!.addView(view)
        }
        return ItemRankChildGameInfoLayoutBinding.bind(view)
    }
}
