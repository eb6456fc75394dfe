package recommend

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.home.adapter.GameListFragment
import app.ui.base.ViewBindingHolder
import app.viewbinding.HomeTwoRowAdBinding
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.meta.box.R
import com.meta.box.data.model.recommend.RecommendGameInfo
import kotlin.jvm.internal.AppHelpers
import ui.recommend.RecommendGameAdapter

/**
 * The recommend feed of the exit panel: the same two-a-row cards as the home feed, with the show and
 * hide listeners of [RecommendGameAdapter]. [fragment] is the screen that hosts the list.
 */
class RecommendGameListAdapter(
    private val glide: RequestManager,
    val fragment: Fragment,
) : RecommendGameAdapter<HomeTwoRowAdBinding>(GameListFragment.DiffCallback) {

    override fun createViewBinding(parent: ViewGroup, viewType: Int): HomeTwoRowAdBinding {
        return HomeTwoRowAdBinding.inflate(LayoutInflater.from(parent.context), parent)
    }

    override fun convert(holder: ViewBindingHolder<HomeTwoRowAdBinding>, item: RecommendGameInfo) {
        val binding = holder.binding
        // Style 2 and 3 are ads, which alone can be closed.
        val isAd = item.style == 2 || item.style == 3
        binding.closeAdLayout.visibility = if (isAd) View.VISIBLE else View.GONE
        glide.load(item.iconUrl)
            .placeholder(R.drawable.placeholder_corner_12)
            .transform(RoundedCorners(AppHelpers.dpToPx(12)))
            .into(binding.gameIcon)
        binding.gameNameText.text = item.displayName ?: item.mixGamesCover?.collection?.name
        val tags = item.tagVos?.map { it.name }?.filter { it.isNotEmpty() }
        if (tags.isNullOrEmpty()) {
            binding.gameTagText.visibility = View.GONE
        } else {
            binding.gameTagText.visibility = View.VISIBLE
            binding.gameTagText.text = tags.joinToString("･")
        }
        binding.welfareIcon.visibility =
            if (item.gameWelfareOverview.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
