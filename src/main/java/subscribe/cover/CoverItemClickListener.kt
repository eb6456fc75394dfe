/*
 * Forwards a click on a cover at a given position to the owning CoverAdapter's
 * onItemClickListener, passing along the GameCoverAdapter that holds the cover list.
 */
package subscribe.cover

import android.view.View
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.valvolor.GameCoverAdapter
import com.chad.library.adapter.base.BaseQuickAdapter

class CoverItemClickListener(val adapter: CoverAdapter, val coverAdapter: GameCoverAdapter) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        this.adapter.onItemClickListener?.invoke(coverAdapter, position)
    }
}
