package subscribe.cover

import android.view.View
import c4.c_2
import app.valvolor.GameCoverAdapter
import z3.h_2

class CoverItemClickListener(val adapter: CoverAdapter, val coverAdapter: GameCoverAdapter) : c_2 {

    /**
     * Forwards the click with the inner cover adapter; does nothing while onItemClickListener is
     * null.
     */
    override fun d(adapter: h_2<*, *>, view: View, position: Int) {
        this.adapter.onItemClickListener?.invoke(coverAdapter, position)
    }
}
