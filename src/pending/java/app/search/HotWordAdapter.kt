package app.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseBindingAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.NumberWordBinding
import com.meta.box.R
import com.meta.box.data.model.search.SearchTag

class HotWordAdapter : BaseBindingAdapter(null) {

    override fun createViewBinding(parent: ViewGroup, viewType: Int): ViewBinding =
        NumberWordBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.item_search_hot_word_layout, parent, false)
        )

    override fun convert(helper: ViewBindingHolder, item: Any?) {
        // A null item or one that is not a SearchTag throws ClassCastException.
        item as SearchTag
        val value = item.id.toString()
        (helper.binding as NumberWordBinding).tvNumber.text = if (item.id <= 3) {
            SearchHighlightUtil.highlight(value, value)
        } else {
            item.id.toString()
        }
        (helper.binding as NumberWordBinding).tvWord.text = item.keyword
    }
}
