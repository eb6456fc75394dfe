/*
 * Binds a list of items to rows that each show one title, taken from the item's string resource.
 */
package bratevex

import android.view.LayoutInflater
import android.view.ViewGroup
import com.meta.box.data.model.creationcenter.BrateVexItem
import app.ui.base.BaseBindingAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.TitleTextBinding2 as AdapterCreationRuleBinding

class BrateVexAdapter(
    list: ArrayList<BrateVexItem>
) : BaseBindingAdapter<BrateVexItem, AdapterCreationRuleBinding>(list) {
    override fun createViewBinding(parent: ViewGroup, viewType: Int): AdapterCreationRuleBinding {
        return AdapterCreationRuleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun convert(holder: ViewBindingHolder<AdapterCreationRuleBinding>, item: BrateVexItem) {
        with(holder.binding) {
            // titleRes goes to setText as a string resource id, not as text, so it must name an
            // existing resource.
            titleText.setText(item.titleRes)
        }
    }
}
