package bratevex

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meta.box.data.model.creationcenter.BrateVexItem
import app.ui.base.BaseBindingAdapter
import app.ui.base.BindingViewHolder
import app.viewbinding.TitleTextBinding2 as AdapterCreationRuleBinding
import inflater.inflateBinding

class BrateVexAdapter(
    list: ArrayList<BrateVexItem>
) : BaseBindingAdapter<BrateVexItem>(list) {
    override fun createViewBinding(parent: ViewGroup, viewType: Int): ViewBinding {
        return inflateBinding(parent, AdapterCreationRuleBinding::inflate)
    }

    override fun convert(holder: BaseViewHolder, item: Any?) {
        // These casts throw for any holder or item type other than the ones this adapter creates.
        holder as BindingViewHolder
        item as BrateVexItem
        with(holder.binding<AdapterCreationRuleBinding>()) {
            // titleRes is a string resource id, resolved by setText.
            titleText.setText(item.titleRes)
        }
    }
}
