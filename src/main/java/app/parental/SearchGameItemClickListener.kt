/*
 * Forwards a tap on a row's lock label to adapter.itemClickListener with the position
 * getItemPosition finds for the kept item.
 */
package app.parental

import android.view.View
import com.meta.box.data.model.search.SearchGameDisplayInfo

class SearchGameItemClickListener(
    private val adapter: SearchGameAdapter,
    private val item: SearchGameDisplayInfo
) : (View) -> Unit {

    override fun invoke(p1: View) {
        adapter.itemClickListener?.invoke(adapter.getItemPosition(item))
    }
}
