/*
 * Binds community Block items as selectable tags. With showCheck off, a click runs the item's
 * listener unless its name equals selectedTag. With showCheck on, a click toggles the item's
 * isCheck, unchecks the first other checked row and repaints it through a payload, and records the
 * clicked position in selectedIndex.
 */
package app.community.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.ui.base.BaseBindingAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.BlockTipBinding
import com.meta.box.R
import com.meta.box.data.model.community.Block

class FormBlockAdapter(private val selectedTag: String?) : BaseBindingAdapter<Block, BlockTipBinding>(null) {
    /**
     * Payload that the three-argument convert recognizes, so a row is repainted as unselected
     * without a full rebind.
     */
    private val unselectPayload = "unSel"
    var showCheck = false
    var selectedIndex = 0
    var hasSelection = false

    override fun createViewBinding(parent: ViewGroup, viewType: Int): BlockTipBinding {
        return BlockTipBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.item_form_block, parent, false)
        )
    }

    /**
     * Checked rows get the orange text color and the selected background; others get the dark text
     * color and the plain rounded background.
     */
    fun applySelectState(
        holder: ViewBindingHolder<BlockTipBinding>,
        isCheck: Boolean
    ) {
        if (isCheck) {
            holder.binding.tvBlock.setTextColor(ContextCompat.getColor(context, R.color.color_ff5000))
            holder.binding.tvBlock.background =
                ContextCompat.getDrawable(context, R.drawable.bg_form_block_sel)
        } else {
            holder.binding.tvBlock.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
            holder.binding.tvBlock.background =
                ContextCompat.getDrawable(context, R.drawable.bg_corner_16_f5f5f5)
        }
    }

    override fun convert(holder: ViewBindingHolder<BlockTipBinding>, item: Block) {
        holder.binding.tvBlock.text = item.blockName
        applySelectState(holder, item.isCheck ?: false)
        holder.binding.contentLayout.setOnClickListener {
            // Looks the item up again at the holder's current position, because the captured item
            // can be stale once the row moves or is rebound; a missing item ignores the click.
            val item = getItemOrNull(holder.bindingAdapterPosition) ?: return@setOnClickListener
            if (!showCheck && selectedTag == item.blockName) {
                return@setOnClickListener
            }
            if (showCheck) {
                // Repaints the first checked row as unselected through the payload and clears its
                // isCheck value unless it is the clicked item.
                data.indexOfFirst { it.isCheck == true }.takeIf { it != -1 }?.let {
                    // Identity check: when the clicked item is itself the first checked one, it is
                    // left for the toggle below, so clicking A while A is checked ends with A
                    // unchecked.
                    if (data[it] !== item) data[it].isCheck = false
                    notifyItemChanged(it, unselectPayload)
                }
                item.isCheck = !(item.isCheck ?: false)
                applySelectState(holder, item.isCheck ?: false)
                selectedIndex = holder.absoluteAdapterPosition
            } else {
                item.listener?.let { it1 -> it1() }
            }
        }
    }

    override fun convert(
        holder: ViewBindingHolder<BlockTipBinding>,
        item: Block,
        payloads: List<Any>
    ) {
        super.convert(holder, item, payloads)
        if (payloads.contains(unselectPayload)) {
            applySelectState(holder, false)
        }
    }

}
