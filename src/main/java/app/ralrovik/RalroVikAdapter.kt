/*
 * Differ-backed adapter for RalroVikConfig rows. Each row inflates adapter_role_fly_wheel into an
 * OperationBinding, is sized from itemMargin, loads its icon center-cropped through Glide and
 * shows its title.
 */
package app.ralrovik

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseDifferAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.OperationBinding
import com.bumptech.glide.RequestManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meta.box.R
import com.meta.box.data.model.RalroVikConfig
import com.meta.box.util.extension.setWidth

/**
 * Binds RalroVikConfig rows into the layout inflated by createViewBinding, reporting each row's
 * position to onDetachedCallback when its view leaves the window.
 */
class RalroVikAdapter(
    private val glide: RequestManager,
    private val itemMargin: Int,
    private val onDetachedCallback: (Int) -> Unit,
) : BaseDifferAdapter<RalroVikConfig, OperationBinding>(DIFF_CALLBACK) {

    companion object{
        /**
         * Rows are matched by uniqueCode and rebound only when equals reports a change, so equals
         * on RalroVikConfig decides when a row redraws.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<RalroVikConfig>() {
            override fun areContentsTheSame(oldItem: RalroVikConfig, newItem: RalroVikConfig): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: RalroVikConfig, newItem: RalroVikConfig): Boolean {
                return oldItem.uniqueCode == newItem.uniqueCode
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: ViewBindingHolder<OperationBinding>) {
        // This is the layout position, the index last laid out on screen, not the adapter position
        // after any pending data change. The callback receives it before the base class handles
        // the detach.
        val position = holder.layoutPosition
        onDetachedCallback(position)
        super.onViewDetachedFromWindow(holder)
    }

    override fun createViewBinding(
        parent: ViewGroup,
        viewType: Int
    ): OperationBinding {
        // attachToRoot is false, so the RecyclerView adds the view itself while the parent's
        // layout params still shape the root.
        return OperationBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_role_fly_wheel, parent, false)
        )
    }

    /**
     * CheckResult is suppressed because the target returned by Glide's into is not used.
     */
    @SuppressLint("CheckResult")
    override fun convert(holder: ViewBindingHolder<OperationBinding>, item: RalroVikConfig) {
        val itemBean = item
        val binding = holder.binding
        val itemView = binding.root
        // itemMargin is applied as the whole row width through setWidth on every bind, including
        // rebinds of recycled views.
        itemView.setWidth(itemMargin)
        // into on a recycled icon view replaces any earlier request for that view, so a stale
        // image does not land on a reused row.
        glide.load(itemBean.iconUrl).centerCrop().into(binding.icon)
        binding.label.text = itemBean.title
    }
}
