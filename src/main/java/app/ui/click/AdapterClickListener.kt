/*
 * Turns a click on a GifTextAdapter row into an onGifClick callback with that row's code; every
 * kind takes this same path.
 */
package app.ui.click

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.emoticon.GifTextAdapter

/**
 * Item click listener of an adapter row at [position]; [kind] selects the adapter's action.
 */
class AdapterClickListener(
    val adapter: RecyclerView.Adapter<*>,
    val position: Int,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            else -> {
                val gifAdapter = adapter as GifTextAdapter
                val list = gifAdapter.list
                if (!list.isNullOrEmpty()) {
                    val code = list[position].code
                    // A null or blank code or a null listener sends nothing, and an empty list
                    // returns before indexing by position.
                    if (!code.isNullOrBlank()) {
                        gifAdapter.listener?.onGifClick(list[position].code)
                    }
                }
            }
        }
    }
}
