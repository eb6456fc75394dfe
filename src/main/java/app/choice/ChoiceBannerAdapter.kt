/*
 * Feeds a banner carousel of games. Each page loads a rounded cover image and icon through the
 * injected Glide RequestManager, shows the name and up to three tags, and styles an action button
 * from the subscription status. A launch badge then takes one of three looks: launched today, else
 * isShowOnlineRightNow, else the launch date. Tapping the button forwards the page's data and
 * position to itemClickListener, which the owner sets after construction; while it is null, taps
 * do nothing.
 */
package app.choice

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.viewbinding.GameItemBinding6
import com.bumptech.glide.RequestManager
import com.meta.box.R
import com.meta.box.data.model.choice.ChoiceGameInfo
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setPaddingsPartial
import com.meta.box.util.extension.setSize
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone
import com.youth.banner.adapter.BannerAdapter
import kotlin.jvm.internal.AppHelpers
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import timber.log.Timber

class ChoiceBannerAdapter(val glide: RequestManager) :
    BannerAdapter<ChoiceGameInfo, ChoiceBannerAdapter.BannerViewHolder>(null) {
    /**
     * Receives the bound game and its page position on each button tap. It is read at tap time, so
     * it can be set or replaced after pages are bound.
     */
    var itemClickListener: ((ChoiceGameInfo, Int) -> Unit)? = null

    inner class BannerViewHolder(val binding: GameItemBinding6) :
            RecyclerView.ViewHolder(binding.root)

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        /**
         * Forces the inflated content layout to fill the page in both directions, replacing
         * whatever layout params the XML gave it.
         */
        return BannerViewHolder(GameItemBinding6.bind(LayoutInflater.from(parent.context).inflate(R.layout.item_banner_home_subscribe,parent,false)).apply {
            val lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            contentLayout.layoutParams = lp
        })
    }

    override fun onBindView(
        holder: BannerViewHolder,
        data: ChoiceGameInfo,
        position: Int,
        size: Int
    ) {
        Timber.i("banner -bind position--%d, size=%d", position, size)
        holder.binding.apply {
            // The cover uses a 16 dp corner radius and the icon below uses a 5 dp one. CenterCrop
            // runs before RoundedCorners, so the corners are cut from the already cropped bitmap.
            glide.load(data.imageUrl)
                .placeholder(R.drawable.placeholder_corner_16)
                .transform(CenterCrop(), RoundedCorners(AppHelpers.dpToPx(16)))
                .into(background)

            // 游戏名称
            gameName.text = data.displayName

            // 游戏头像
            glide.load(data.iconUrl)
                .placeholder(R.drawable.placeholder_corner_5)
                .transform(CenterCrop(), RoundedCorners(AppHelpers.dpToPx(5)))
                .into(icon)

            // 游戏标签
            val tagList = mutableListOf<String>().also { tags ->
                data.tagList?.let {
                    // Nulls are dropped before the cap of three is applied, so tags [a, null, b,
                    // c, d] become a, b, c and display as "a·b·c".
                    tags.addAll(it.filterNotNull().take(3))
                }
            }
            // With no tags the tag view is hidden; otherwise the tags are joined with a middle dot
            // and no spaces.
            if (tagList.isEmpty()) {
                gameTag.gone(true)
            } else {
                gameTag.setVisibilityAnimatedPartial(visible = false, defaultMask = 3)
                gameTag.text = tagList.joinToString("·")
            }
            //开始订阅按钮
            val subStatus = data.subStatus
            startTime.apply {
                // isOnline is checked before isSubscribed, so a status that satisfies both shows
                // the start label. Every branch sets text, color and background, so a reused
                // holder never keeps the previous page's button look.
                if (ChoiceGameInfo.isOnline(subStatus)) {
                    text = context.getString(R.string.start)
                    setTextColor(ContextCompat.getColor(context, R.color.white))
                    setBackgroundResource(R.drawable.shape_color_ff7210_round)
                } else if (ChoiceGameInfo.isSubscribed(subStatus)) {
                    setTextColor(ContextCompat.getColor(context, R.color.white))
                    text = context.getString(R.string.already_subscribed)
                    setBackgroundResource(R.drawable.bg_white_30_round)
                } else {
                    text = context.getString(R.string.subscribe)
                    setTextColor(ContextCompat.getColor(context, R.color.white))
                    setBackgroundResource(R.drawable.shape_color_ff7210_round)
                }
            }

            val isLaunchToday = data.launchedToday

            // Today's launch takes priority over isShowOnlineRightNow, and the launch date is the
            // fallback. Every branch sets the text, color, padding and size of todayMark and
            // publishDesc, plus the markLayout background. Holders are reused, so a branch that
            // skipped one of these would keep the previous page's value.
            if (isLaunchToday) {
                //重磅首发star
                todayMark.setTextColor(ContextCompat.getColor(root.context, R.color.black))
                todayMark.text = "今日"
                todayMark.setPaddingsPartial(left = AppHelpers.dpToPx(8), right = AppHelpers.dpToPx(8))
                publishDesc.setSize(
                    width = AppHelpers.dpToPx(57),
                    height = AppHelpers.dpToPx(24)
                )
                publishDesc.text = "重磅首发"
                publishDesc.setPadding(0, 0, 0, 0)
                markLayout.setBackgroundResource(R.drawable.icon_tody_subscribe)
            } else {
                val isOnlineAfterFuture = data.isShowOnlineRightNow()
                //即将上线
                if (isOnlineAfterFuture) {
                    todayMark.setTextColor(ContextCompat.getColor(root.context, R.color.white))
                    todayMark.setPaddingsPartial(left = AppHelpers.dpToPx(8), right = AppHelpers.dpToPx(8))
                    todayMark.text = "即将上线"
                    publishDesc.setSize(width = 0, height = AppHelpers.dpToPx(24))
                    publishDesc.text = ""
                    publishDesc.setPadding(AppHelpers.dpToPx(0), 0, AppHelpers.dpToPx(0), 0)
                    markLayout.setBackgroundResource(R.drawable.bg_corner_8_ab000000_stroke_1_85ffffff)
                } else { //显示日期
                    todayMark.setTextColor(ContextCompat.getColor(root.context, R.color.white))
                    // Right padding here is 2 dp rather than the 8 dp that the other two branches
                    // use.
                    todayMark.setPaddingsPartial(left = AppHelpers.dpToPx(8), right = AppHelpers.dpToPx(2))
                    // yearOnline modulo 100 keeps only the last two digits of the year. Month and
                    // day are printed without zero padding, so month 3 and day 7 give 3月7日.
                    todayMark.text =
                        "${data.yearOnline % 100}年${data.monthOnline}月${data.dayOnline}日"

                    publishDesc.setSize(
                        width = ViewGroup.LayoutParams.WRAP_CONTENT,
                        height = AppHelpers.dpToPx(24)
                    )
                    publishDesc.text = "首发"
                    markLayout.setBackgroundResource(R.drawable.bg_corner_8_ab000000_stroke_1_85ffffff)
                    publishDesc.setPadding(AppHelpers.dpToPx(4), 0, AppHelpers.dpToPx(6), 0)
                }
            }
            // The listener is set again on every bind, so a recycled holder reports this page's
            // data and position rather than those of the page it showed before.
            startTime.setClickListener {
                itemClickListener?.invoke(data, position)
            }
        }
    }

    /**
     * ViewHolder 绑定时调用
     */
    override fun onBindViewHolder(
        holder: BannerViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        super.onBindViewHolder(holder, position, payloads)
    }
}
