/*
 * Shows share platforms as icon-over-title cells whose icons are squares sized from the screen
 * width. The companion computes that size once, on first use, from the Context in Koin's root
 * scope. Koin must be started before then, or first use throws IllegalStateException. The size
 * then stays fixed for the process, and convert applies it to every bound cell.
 */
package app.share

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.meta.box.R
import com.meta.box.data.model.game.share.SharePlatformInfo
import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.util.extension.setHeight
import com.meta.box.util.extension.setWidth
import app.ui.base.BaseBindingAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.IconTitleBinding

// 简化的分享平台适配器
class SharePlatformAdapter : BaseBindingAdapter<SharePlatformInfo, IconTitleBinding>(null) {

    companion object {
        /**
         * With a 1080 px wide screen and dpToPx(16f) returning 48, this gives (1080 - 480) / 5 =
         * 120 px.
         */
        val itemWidthPx: Int
            = run {
                val koinApp = KoinHolder.koinApplication
                    ?: throw IllegalStateException("KoinApplication has not been started")
                val context = koinApp.koin.scopeRegistry.rootScope.get(Context::class) as Context
                val screenWidth = context.resources.displayMetrics.widthPixels

                val margin16px = kotlin.jvm.internal.AppHelpers.dpToPx(16.0f)
                // five items per row, each with a margin on both sides
                val width = (screenWidth - margin16px * 10) / 5
                width
            }
    }

    override fun createViewBinding(parent: ViewGroup, viewType: Int): IconTitleBinding {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.adapter_game_detail_share_item, parent, false)
        return IconTitleBinding.bind(view)
    }

    override fun convert(holder: ViewBindingHolder<IconTitleBinding>, item: SharePlatformInfo) {
        val binding = holder.binding
        binding.apply {
            title.setText(item.titleRes)
            icon.setImageResource(item.iconRes)
            // Width and height get the same value, so every icon is square.
            icon.setWidth(itemWidthPx)
            icon.setHeight(itemWidthPx)
        }
    }
}
