/*
 * A view holder that binds one subscribe detail card, which has a banner of BANNER-type resources
 * and a fixed-height list of posts. Each section is hidden when its data is null or empty. Every
 * bind creates a new banner adapter and a new PostDetailAdapter from the current item. Clicks are
 * forwarded through two nullable listener properties that the caller sets, and while a listener is
 * null its clicks are ignored.
 */
package subscribe.detail

import app.ui.base.BaseBindingAdapter2
import android.content.Context
import androidx.core.content.ContextCompat
import subscribe.cover.CoverBannerAdapter as SubscribeBannerAdapter
import com.bumptech.glide.RequestManager
import com.meta.box.R
import com.meta.box.data.model.community.CircleArticleFeedInfo
import com.meta.box.data.model.subscribe.ResUrlInfo
import com.meta.box.data.model.subscribe.SubscribeCardResType
import com.meta.box.data.model.subscribe.SubscribeDetailCardInfo
import com.meta.box.ui.view.NoScrollLinearLayoutManager
import com.meta.box.util.extension.gone
import com.meta.box.util.extension.setHeight
import com.meta.box.util.extension.setVisibilityAnimated
import com.youth.banner.Banner
import app.viewbinding.SubscribeDetailCardBinding
import kotlin.jvm.internal.AppHelpers
import pager.SimplePageChangeListener

class SubscribeDetailCardProvider(
    binding: SubscribeDetailCardBinding,
    private val requestManager: RequestManager,
    private val context: Context
) : BaseBindingAdapter2.BindingViewHolder<SubscribeDetailCardInfo, SubscribeDetailCardBinding>(binding) {

    /**
     * Receives the ResUrlInfo of the banner page that was tapped.
     */
    var bannerClickListener: ((ResUrlInfo) -> Unit)? =
        null
    /**
     * Receives the post at the tapped row position.
     */
    var postClickListener: ((CircleArticleFeedInfo) -> Unit)? =
        null

    override fun bindItem(
        binding: SubscribeDetailCardBinding,
        item: SubscribeDetailCardInfo
    ) {
        // Keeps only the entries whose resType equals BANNER's. If urlList is null, the result is
        // null.
        val bannerList =
            item.urlList
                ?.filter { it.resType == SubscribeCardResType.BANNER.resType }
        // The cast gives the banner its item and adapter types so the typed builder calls and the
        // click listener below compile.
        @Suppress("UNCHECKED_CAST")
        val views = binding.tvBannerCard as Banner<ResUrlInfo, SubscribeBannerAdapter>
        if (bannerList == null || bannerList.isEmpty()) {
            views.gone(
                true
            )
        } else {
            views.setVisibilityAnimated()
            // Configures the banner in one chain: the cover adapter, the indicator view, 5dp by
            // 5dp indicators that are white when selected and 40% white otherwise, a gallery
            // effect using 3dp, and a page-change listener.
            views
                .setAdapter(
                    SubscribeBannerAdapter(
                        requestManager,
                        bannerList
                    ),
                    true
                ).setIndicator(
                    binding.indicator,
                    false
                ).setIntercept(false)
                .setIndicatorWidth(AppHelpers.dpToPx(5), AppHelpers.dpToPx(5))
                .setIndicatorHeight(
                    AppHelpers.dpToPx(5)
                ).setIndicatorSelectedColor(
                    ContextCompat.getColor(
                        context,
                        com.meta.box.R.color.white
                    )
                )
                .setIndicatorNormalColor(
                    ContextCompat.getColor(
                        context,
                        com.meta.box.R.color.white_40
                    )
                )
                .setBannerGalleryEffect(
                    0,
                    AppHelpers.dpToPx(
                        3
                    ),
                    1.0f
                ).addOnPageChangeListener(
                    SimplePageChangeListener()
                )
                .setOnBannerListener { data, _ ->
                    (data as? ResUrlInfo)?.let {
                        // Tapped data that is not a ResUrlInfo is ignored.
                        bannerClickListener?.invoke(
                            it
                        )
                    }
                }
        }

        val postList =
            item.postDetailList
        val recyclerView =
            binding.tvRecyclerViewPost
        if (postList == null || postList.isEmpty()) {
            recyclerView.gone(
                true
            )
        } else {
            recyclerView.setVisibilityAnimated()
            // Each post row is 83dp high
            val layoutHeight =
                AppHelpers.dpToPx(83) * postList.size
            // The list height is the row count times the 83dp row height. For example, 3 posts
            // give dpToPx(83) * 3 pixels, so every row fits without scrolling.
            recyclerView.setHeight(layoutHeight)
            recyclerView.layoutManager =
                NoScrollLinearLayoutManager(context)
            val adapterPost = PostDetailAdapter()
            // The click position indexes postList directly, which works because the adapter holds
            // a copy of that same list in the same order.
            adapterPost.setOnItemClickListener { _, _, position ->
                postClickListener?.invoke(
                    postList[position]
                )
            }
            recyclerView.adapter = adapterPost
            // The list is copied so that changes made by the adapter never reach the card item's
            // own list.
            adapterPost.setNewInstance(postList.toMutableList())
        }
    }
}
