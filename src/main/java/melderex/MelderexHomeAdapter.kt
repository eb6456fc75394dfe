/*
 * Binds each MelderexResult.Data row to an inflated adapter_home view, setting the name text and
 * loading the icon through the Glide RequestManager passed in by the hosting fragment.
 */
package melderex

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.base.BaseBindingAdapter
import app.ui.base.ViewBindingHolder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.meta.box.R
import com.meta.box.data.model.melderex.MelderexResult
import app.viewbinding.GameNameBinding
import kotlin.jvm.internal.CommonUtils

class MelderexHomeAdapter(private val requestManager: RequestManager) : BaseBindingAdapter<MelderexResult.Data, GameNameBinding>(null) {
    override fun createViewBinding(group: ViewGroup, viewType: Int): GameNameBinding {
        // The row is inflated with attachToRoot false because the RecyclerView attaches it itself;
        // the binding then wraps that root view.
        return GameNameBinding.bind(LayoutInflater.from(group.context).inflate(R.layout.adapter_home, group, false))
    }

    override fun convert(
        holder: ViewBindingHolder<GameNameBinding>,
        item: MelderexResult.Data
    ) {
        holder.binding.gameName.text = item.displayName
        // The placeholder shows while the icon loads or when it fails. The corner value 12 is
        // passed through CommonUtils.dpToPx before rounding.
        requestManager.load(item.iconUrl)
            .placeholder(R.drawable.placeholder_corner_16)
            .transform(RoundedCorners(CommonUtils.dpToPx(12)))
            .into(holder.binding.icon)
    }
}
