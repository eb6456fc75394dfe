/*
 * Lays out share targets in rows of six square icons with titles under them, spaced by an 8 dp
 * gap. The companion init reads the screen width and density from Koin's root-scope Context once,
 * and each adapter instance logs the results. Items carrying circleInfo show a remote,
 * circle-cropped icon and the circle's name. All other items show local icon and title resources.
 */
package app.share

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meta.box.R
import com.meta.box.data.model.game.share.SharePlatformInfo
import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.util.extension.setHeight
import com.meta.box.util.extension.setWidth
import app.ui.base.BaseBindingAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.TitleIconBinding as IconTitleItemBinding
import timber.log.Timber

// 游戏分享平台适配器 V2 版本
class SharePlatformV2Adapter : BaseBindingAdapter<SharePlatformInfo, IconTitleItemBinding>(null) {

    companion object {
        val screenWidthPx: Int
        val gapPx: Int
        val itemWidthPx: Int

        /**
         * The order matters: itemWidthPx is derived from screenWidthPx and gapPx, so both must be
         * assigned first. Koin must already be started, or the companion fails with
         * IllegalStateException.
         */
        init {
            val koinApp = KoinHolder.koinApplication
                ?: throw IllegalStateException("KoinApplication has not been started")
            val context = koinApp.koin.scopeRegistry.rootScope.get(Context::class) as Context
            screenWidthPx = context.resources.displayMetrics.widthPixels

            val koinApp2 = KoinHolder.koinApplication
                ?: throw IllegalStateException("KoinApplication has not been started")
            val context2 = koinApp2.koin.scopeRegistry.rootScope.get(Context::class) as Context
            // Adding 0.5 before truncating rounds to the nearest pixel. At density 3.0, 24.0 + 0.5
            // = 24.5 becomes 24.
            gapPx = ((context2.resources.displayMetrics.density * 8.0f) + 0.5f).toInt()

            // Fourteen gaps are subtracted for six items. On a 1080 px screen with a 24 px gap:
            // (1080 - 336) / 6 = 124 px.
            itemWidthPx = (screenWidthPx - (7 * 2 * gapPx)) / 6
        }
    }

    /**
     * Reading these values here triggers the companion init on first construction, so building the
     * adapter is where a missing Koin application surfaces.
     */
    init {
        val logger = Timber.Forest
        logger.tag("GameDetailShare")
        logger.d("screenWidthPx:$screenWidthPx derWidthPx:$gapPx itemWidthPx:$itemWidthPx")
    }

    override fun createViewBinding(parent: ViewGroup, viewType: Int): IconTitleItemBinding {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.adapter_game_detail_share_item_v2, parent, false)
        return IconTitleItemBinding.bind(view)
    }

    override fun convert(holder: ViewBindingHolder<IconTitleItemBinding>, item: SharePlatformInfo) {
        val binding = holder.binding

        binding.ivIcon.setWidth(itemWidthPx)
        binding.ivIcon.setHeight(itemWidthPx)
        // The title gets the icon's width, so each label is constrained to its column.
        binding.tvTitle.setWidth(itemWidthPx)

        val circleInfo = item.circleInfo
        if (circleInfo != null) {
            binding.tvTitle.text = circleInfo.name
            com.bumptech.glide.Glide.with(holder.rootView)
                .load(circleInfo.icon)
                .placeholder(R.drawable.placeholder_corner_360)
                .transform(com.bumptech.glide.load.resource.bitmap.CircleCrop())
                .into(binding.ivIcon)
        } else {
            // Views are recycled, so clearing cancels any Glide request left over from an earlier
            // circle item. Without it, that request could later replace the local icon set below.
            com.bumptech.glide.Glide.with(holder.rootView).clear(binding.ivIcon)
            binding.tvTitle.text = context.getText(item.titleRes)
            binding.ivIcon.setImageResource(item.iconRes)
        }
    }
}
