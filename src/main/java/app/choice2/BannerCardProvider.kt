/*
 * Binds a banner card: each bind builds a GameBannerAdapter over the card's game list and sets
 * looping, gallery spacing and clicks on the Banner view. It then attaches a
 * ChoicePageChangeListener for the card. The view type and layout it reports are fixed.
 */
package app.choice2

import android.view.View
import com.bumptech.glide.RequestManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meta.box.R
import com.meta.box.data.model.choice.ChoiceCardInfo
import com.meta.box.data.model.choice.ChoiceGameInfo
import com.youth.banner.Banner
import com.youth.banner.listener.OnBannerListener
import app.provider.CardBaseAdapter

class BannerCardProvider(
    glide: RequestManager,
    private val onCardClick: ((view: View, info: ChoiceCardInfo, position: Int) -> Unit)?,
    val onGameClick: ((info: ChoiceGameInfo, position: Int) -> Unit)?
) : CardBaseAdapter<ChoiceCardInfo>() {

    /**
     * Returned by getViewType.
     */
    private val spanCount = 3

    override fun convert(holder: BaseViewHolder, item: ChoiceCardInfo) {
        val banner = holder.getView<Banner<ChoiceGameInfo, GameBannerAdapter>>(R.id.banner)
        GameBannerAdapter(item.gameList).apply {
            // Keeps every other page alive off-screen, e.g. 4 games give a limit of 3; with one or
            // no games the limit is left as it was.
            if (itemCount > 1) {
                banner.viewPager2.offscreenPageLimit = itemCount - 1
            }
            banner.setAdapter(this)
                .setLoopTime(5000)
                .setBannerGalleryEffect(12, 8, 0.9f)
                .setOnBannerListener(object : OnBannerListener<ChoiceGameInfo> {
                    override fun OnBannerClick(data: ChoiceGameInfo?, position: Int) {
                        // Null page data is ignored; otherwise the whole item view, the card and
                        // the page index go to the card callback.
                        data?.let { onCardClick?.invoke(holder.itemView, item, position) }
                    }
                })
        }.let {
            // Inside let the adapter is bound to it, so this here refers to the provider, not the
            // banner adapter.
            banner.addOnPageChangeListener(ChoicePageChangeListener(item, this))
        }
    }

    override fun getViewType(): Int {
        return spanCount
    }

    override val layoutId: Int get() {
        return R.layout.adapter_choice_card_banner
    }
}
