/*
 * Points each of d, f, e and c at one fixed child of the holder: the load-end, loading, load-fail
 * and load-complete views. g passes parent and the brvah_quick_view_load_more layout to g4.a_2.a.
 */
package app.adapter

import android.view.View
import android.view.ViewGroup
import ca.b
import com.chad.library.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class LoadMoreAdapterHelper : b() {

    override fun d(holder: BaseViewHolder): View =
        holder.getView(R.id.load_more_load_end_view)

    override fun f(holder: BaseViewHolder): View =
        holder.getView(R.id.load_more_loading_view)

    override fun e(holder: BaseViewHolder): View =
        holder.getView(R.id.load_more_load_fail_view)

    override fun c(holder: BaseViewHolder): View =
        holder.getView(R.id.load_more_load_complete_view)

    override fun g(parent: ViewGroup): View {
        return g4.a_2.a(parent, R.layout.brvah_quick_view_load_more)
    }
}
