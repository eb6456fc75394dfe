/*
 * Lists share platforms, showing each platform's icon and title from its resources and passing the
 * tapped platform to onItemClick. The list is fixed when the adapter is built, so the item count
 * never changes.
 */
package app.mgs.input

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseBindingViewHolder
import app.ui.binding.createViewBinding
import com.meta.box.data.model.game.share.SharePlatformInfo
import app.viewbinding.SelectableItemBinding as AdapterShareUgcPublishBinding
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setMarginsPartial
import kotlin.jvm.internal.AppHelpers

class SharePlatformAdapter(
    private val sharePlatforms: List<SharePlatformInfo>,
    private val onItemClick: (SharePlatformInfo) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Converted from 12 dp once for each adapter.
     */
    private val itemSpacing = AppHelpers.dpToPx(12)
    override fun getItemCount(): Int {
        return sharePlatforms.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ShareViewHolder
        val item = sharePlatforms[position]

        holder.binding.run {
            // The first item has no start margin and each later item gets itemSpacing, so space
            // appears only between items; it is set on every bind because recycled views keep
            // their old margins.
            root.setMarginsPartial(start = if (position == 0) 0 else itemSpacing)
            image.setImageResource(item.iconRes)
            name.setText(item.titleRes)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ShareViewHolder(parent.createViewBinding(AdapterShareUgcPublishBinding::inflate))
    }

    inner class ShareViewHolder(binding: AdapterShareUgcPublishBinding) :
        BaseBindingViewHolder<AdapterShareUgcPublishBinding>(binding) {
        init {
            binding.root.setClickListener {
                // Read when the click happens, not at bind time, so the platform matches the
                // holder's current position; NO_POSITION means the holder currently has none.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION && sharePlatforms.size >= position) {
                    onItemClick(sharePlatforms[position])
                }
            }
        }
    }
}
