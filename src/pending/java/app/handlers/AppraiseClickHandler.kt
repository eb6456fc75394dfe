package app.handlers

import android.view.View
import app.appraise.AppraiseAdapter
import app.appraise.GameAppraiseFragment
import com.meta.box.data.model.appraise.GameAppraiseData
import app.handlers.b

class AppraiseClickHandler(
    // Selects which listener calls invoke() makes.
    @JvmField val kind: Int,
    @JvmField val receiver: Any?,
    @JvmField val argument: Any?,
    ) : com.google.android.exoplayer2.util.ListenerSet.Event<b>, com.chad.library.adapter.base.listener.OnItemClickListener {

    /**
     * pos must index the AppraiseAdapter's items, and that item must be a GameAppraiseData.
     */
    override fun onItemClick(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, view: View, pos: Int) {
        (receiver as GameAppraiseFragment).onAppraiseAuthorNameClick(
            null,
            (argument as AppraiseAdapter).getItem(pos) as GameAppraiseData
        )
    }

    override fun invoke(listener: b) {
        when (kind) {
            0 -> listener.g0()
            1 -> listener.p()
            else -> {
                // For kinds other than 0 and 1, argument must be a u6.q_2. Otherwise the cast
                // throws before any listener call.
                val info = argument as u6.q_2
                listener.N0()
                // the value is read but not used
                info.a
                listener.I0()
            }
        }
    }

}
