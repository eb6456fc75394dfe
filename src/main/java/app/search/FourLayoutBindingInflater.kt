/*
 * Inflates the four-layout search result row and returns its view binding.
 */
package app.search

import android.view.LayoutInflater
import android.view.ViewGroup
import com.meta.box.R
import app.viewbinding.GameInfoBinding2 as ItemSearchResultFourLayoutBinding

object FourLayoutBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, ItemSearchResultFourLayoutBinding> {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemSearchResultFourLayoutBinding {
        // Passing parent with false lets the parent supply layout params without attaching; parent
        // must be non-null when attachToParent is true, or the addView call below throws.
        val view = inflater.inflate(R.layout.item_search_result_four_layout, parent, false)
        if (attachToParent) {
            parent!!.addView(view)
        }
        return ItemSearchResultFourLayoutBinding.bind(view)
    }
}
