/*
 * Shows each MenuOp as one line of text, inflating a SingleTextBinding per row and setting its
 * root text from the item's titleRes.
 */
package app.ugc.detail

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.meta.box.data.model.game.ugc.MenuOp
import app.util4.CommonUtils.Companion.inflateBinding
import app.ui.base.BaseBindingAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.SingleTextBinding
import java.util.ArrayList

class MenuOpAdapter(data: MutableList<MenuOp>) :
    BaseBindingAdapter<MenuOp, SingleTextBinding>(data) {
    override fun createViewBinding(parent: ViewGroup, viewType: Int): SingleTextBinding {
        return parent.inflateBinding(SingleTextBinding::inflate)
    }

    override fun convert(holder: ViewBindingHolder<SingleTextBinding>, item: MenuOp) {
        val viewBinding = holder.binding
        // titleRes is passed as a string resource id, so the text comes from resources.
        viewBinding.root.setText(item.titleRes)
    }
}
