/*
 * Binds each AgreementItem into a row built by AgreementInflater, setting the row text's title and
 * compound icon and hiding the divider on the last row. Rows are created as a plain ViewBinding
 * and cast back to AdapterAgreementBinding when bound.
 */
package agreement.ui

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.util4.CommonUtils.Companion.inflateBinding
import app.ui.base.BaseBindingAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.AdapterAgreementBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meta.box.data.model.AgreementItem
import com.meta.box.util.extension.setCompoundDrawableRes
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import java.util.ArrayList

class AgreementAdapter(
    data: ArrayList<AgreementItem>,
) : BaseBindingAdapter<AgreementItem, ViewBinding>(data) {
    override fun createViewBinding(parent: ViewGroup, viewType: Int): ViewBinding {
        return parent.inflateBinding(AgreementInflater)
    }

    override fun convert(holder: ViewBindingHolder<ViewBinding>, item: AgreementItem) {
        holder as ViewBindingHolder<*>
        // The cast holds because createViewBinding always inflates through AgreementInflater,
        // which returns an AdapterAgreementBinding.
        val binding = holder.binding as AdapterAgreementBinding
        binding.textView.setCompoundDrawableRes(
            item.iconRes, 30
        )
        binding.textView.setText(item.titleRes)
        // layoutPosition equals itemCount - 1 only on the final row, so this passes true for every
        // row but the last; with three items, position 2 passes false.
        binding.vSplit.setVisibilityAnimatedPartial(holder.layoutPosition != itemCount - 1, 2)
    }
}
