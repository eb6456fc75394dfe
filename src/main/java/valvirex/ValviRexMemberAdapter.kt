/*
 * Binds MemberGearPosition tiers into item_extra_buy_member rows. Each row's background and text
 * colors depend on whether the item is selected. The original price is drawn struck through after
 * a fixed prefix, and the actual price fills the main price view. The original-price view's
 * visibility call depends on whether the two formatted prices are equal.
 */
package valvirex

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseBindingAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.ValviRexBinding
import app.util6.SpannableHelper
import app.util6.formatVersion
import app.util6.getColor
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meta.box.R
import com.meta.box.data.model.pay.MemberGearPosition
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.setVisibleOrInvisible

class ValviRexMemberAdapter:BaseBindingAdapter<MemberGearPosition, ValviRexBinding>(null) {
    override fun createViewBinding(parent: ViewGroup, viewType: Int): ValviRexBinding {
        // attachToRoot is false, so the RecyclerView, not this call, adds the row to the parent.
        return ValviRexBinding.bind(LayoutInflater.from(context).inflate(R.layout.item_extra_buy_member,parent,false))
    }

    override fun convert(holder: ViewBindingHolder<ValviRexBinding>, item: MemberGearPosition) {
        // The binding is read through a star-projected holder and cast back to ValviRexBinding,
        // the type createViewBinding always builds.
        val holder = holder as ViewBindingHolder<*>
        // Both prices go through formatVersion. The equality check below compares these formatted
        // strings, not the raw values.
        val price = formatVersion(item.originPrice)
        val actualPrice = formatVersion(item.price)
        val binding = holder.binding as ValviRexBinding
        // Both branches set the same views: the root background, four text colors and the
        // original-price text. They differ only in resources, so a layout change in one branch
        // normally needs the matching change in the other.
        if(item.isSel()){
            binding.root.setBackgroundResource(R.drawable.bg_corner_14_f4a311_stroke_1)
            binding.tvValviRexType.setTextColor(ContextCompat.getColor(context,R.color.color_806443))
            binding.tvValviRexPrice.setTextColor(ContextCompat.getColor(context,R.color.color_F4A311))
            binding.tvValviRexOriginPrice.setTextColor(ContextCompat.getColor(context,R.color.color_B3ACAA))
            binding.tvValviRexFlag.setTextColor(ContextCompat.getColor(context,R.color.color_F4A311))
            // The original-price text is rebuilt on every bind because its colors follow the
            // selection state.
            binding.tvValviRexOriginPrice.text = SpannableHelper().apply {
                appendText("原价¥")
                appendColor(context.getColor(R.color.color_B3ACAA))
                appendText(price)
                appendColor(context.getColor(R.color.color_B3ACAA))
            }.builder
        }else{
            binding.root.setBackgroundResource(R.drawable.bg_corner_14_white_90_stroke_1)
            binding.tvValviRexType.setTextColor(ContextCompat.getColor(context,R.color.black_60))
            binding.tvValviRexPrice.setTextColor(ContextCompat.getColor(context,R.color.black_90))
            binding.tvValviRexOriginPrice.setTextColor(ContextCompat.getColor(context,R.color.black_40))
            binding.tvValviRexFlag.setTextColor(ContextCompat.getColor(context,R.color.black_90))
            binding.tvValviRexOriginPrice.text = SpannableHelper().apply {
                appendText("原价¥")
                appendColor(context.getColor(R.color.black_40))
                appendText(price)
                appendColor(context.getColor(R.color.black_40))
            }.builder
        }
        if(actualPrice == price){
            binding.tvValviRexOriginPrice.setVisibleOrInvisible(true)
        }else{
            binding.tvValviRexOriginPrice.setVisibilityAnimatedPartial()
        }
        // OR-ing adds the strike-through without clearing the paint's other flags. Every row sets
        // it, so recycled views never need it removed.
        binding.tvValviRexOriginPrice.paint.flags = binding.tvValviRexOriginPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.tvValviRexType.text = item.goodName
        binding.tvValviRexPrice.text = actualPrice
    }
}
