/*
 * Inflates the third-layout search result row and returns its view binding.
 */
package app.search

import android.view.LayoutInflater
import android.view.ViewGroup
import com.meta.box.R
import app.viewbinding.GameInfoBinding2 as ItemSearchResultThirdLayoutBinding

object ThirdLayoutBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, ItemSearchResultThirdLayoutBinding> {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemSearchResultThirdLayoutBinding {
        // The parent only supplies layout params here; when attachToParent is true the view is
        // added afterwards, so parent must not be null in that case.
        val view = inflater.inflate(R.layout.item_search_result_third_layout, parent, false)
        if (attachToParent) {
            parent!!.addView(view)
        }
        return ItemSearchResultThirdLayoutBinding.bind(view)
    }
}
