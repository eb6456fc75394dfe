/*
 * Binds hot search words into rows that show a rank number and the keyword, taking the rank from
 * the tag's id.
 */
package app.search

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.base.BaseBindingAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.NumberWordBinding
import com.meta.box.R
import com.meta.box.data.model.search.SearchTag

class HotWordAdapter : BaseBindingAdapter<SearchTag, NumberWordBinding>(null) {

    override fun createViewBinding(parent: ViewGroup, viewType: Int): NumberWordBinding =
        NumberWordBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.item_search_hot_word_layout, parent, false)
        )

    override fun convert(helper: ViewBindingHolder<NumberWordBinding>, item: SearchTag) {
        val value = item.id.toString()
        // Ids of 3 or below pass the number to SearchHighlightUtil.highlight as both text and
        // term, so id 2 shows a highlighted "2", while id 4 shows a plain "4".
        helper.binding.tvNumber.text = if (item.id <= 3) {
            SearchHighlightUtil.highlight(value, value)
        } else {
            item.id.toString()
        }
        helper.binding.tvWord.text = item.keyword
    }
}
