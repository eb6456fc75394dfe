/*
 * Renders a recently played game row with its icon, name, total play time and how long ago it was
 * last played. The divider line and icon margin differ for the first row. Items are diffed by
 * RecentGameDiffCallback, so a row rebinds when its name, last play time or server time changes.
 * The play-time label comes from duration in seconds. The last-played label comes from the gap
 * between server time, or the device clock when that is missing, and lastPlayTime.
 */
package mirevo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseDifferAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.RecentGameBinding
import com.bumptech.glide.RequestManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meta.box.R
import com.meta.box.data.model.MyGameInfoEntity
import com.meta.box.util.extension.setMarginsPartial
import com.meta.box.util.extension.setTextColorRes
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone
import com.meta.box.util.extension.setVisibleOrGone
import com.chad.library.adapter.base.module.LoadMoreModule
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import java.util.concurrent.TimeUnit

class RecentGameAdapter(
    private val glide: RequestManager
) : BaseDifferAdapter<MyGameInfoEntity, RecentGameBinding>(DIFF_CALLBACK), LoadMoreModule {

    /**
     * Pixel sizes: the small one is the icon's start margin on later rows, and the large one is
     * used both on the first row and as the icon's corner radius.
     */
    private val spacingSmall = kotlin.jvm.internal.AppHelpers.dpToPx(12)
    private val spacingLarge = kotlin.jvm.internal.AppHelpers.dpToPx(16)

    override fun createViewBinding(parent: ViewGroup, viewType: Int): RecentGameBinding {
        return RecentGameBinding.bind(
            LayoutInflater.from(context).inflate(
                R.layout.item_home_page_recent_play,
                parent,
                false
            )
        )
    }

    override fun convert(holder: ViewBindingHolder<RecentGameBinding>, item: MyGameInfoEntity) {
        val adapterViewBinding = holder.binding
        // getItemPosition looks the item up in the current list, so 0 means this is the first game
        // shown.
        val firstItemRealPos = getItemPosition(item)
        // Passed below as the RoundedCorners radius, not applied as a margin.
        val imageMargin = spacingLarge
        if (firstItemRealPos == 0) {
            adapterViewBinding.recentGameLineView.gone(true)
            adapterViewBinding.recentGameIcon.setMarginsPartial(start = spacingLarge)
        } else {
            adapterViewBinding.recentGameLineView.setVisibilityAnimatedPartial(false, 3)
            adapterViewBinding.recentGameIcon.setMarginsPartial(start = spacingSmall)
        }
        glide.load(item.iconUrl)
            .placeholder(R.drawable.placeholder_corner_16)
            .transform(RoundedCorners(imageMargin))
            .into(adapterViewBinding.recentGameIcon)
        adapterViewBinding.recentGameNameText.text = item.name
        val tempContext = context
        // duration is treated as seconds; for example, 90 becomes 90000 ms.
        val timeSumInMilliSeconds = item.duration * 1000
        val timeText = when {
            timeSumInMilliSeconds == 0L -> tempContext.getString(R.string.user_un_played)
            timeSumInMilliSeconds in 1L..999L -> buildString {
                append(0)
                append(tempContext.getString(R.string.user_minute))
            }

            else -> {
                // After dividing back by 1000 this holds seconds, so anything under 60 seconds is
                // shown as one minute.
                var timeMinutes = timeSumInMilliSeconds / 1000
                if (timeMinutes < 60) {
                    timeMinutes = 1
                    buildString {
                        append(timeMinutes)
                        append(tempContext.getString(R.string.user_minute))
                    }
                } else {
                    // Seconds become minutes here. 7200 seconds gives 120 minutes, which is over
                    // 60, so the text shows 2 hours. 3600 seconds gives 60, which stays in the
                    // minute branch and shows 60 minutes.
                    timeMinutes /= 60
                    buildString {
                        if (timeMinutes > 60) {
                            val hour = timeMinutes / 60
                            append(hour)
                            append(tempContext.getString(R.string.user_hour))
                        } else {
                            val minute = timeMinutes
                            append(minute)
                            append(tempContext.getString(R.string.user_minute))
                        }
                    }
                }
            }
        }
        val playedTimeText = tempContext.getString(R.string.comm_home_page_played_time, timeText)
        adapterViewBinding.recentGameTimeText.run {
            text = playedTimeText
            // The label is hidden when duration is zero or less, so the un-played text is built
            // but never shown.
            visibility = if (item.duration > 0) View.VISIBLE else View.GONE
        }
        // A server time of zero or less falls back to the device clock.
        val serverTime =
            if (item.serverTime <= 0) System.currentTimeMillis() else item.serverTime
        var timePassed: Long = serverTime - item.lastPlayTime
        // A last play time after the reference time is clamped to a zero gap, so it counts as just
        // played.
        if (timePassed < 0) timePassed = 0L
        adapterViewBinding.recentGamePlayingText.run {
            // A gap of up to one minute reads as currently playing; anything longer builds a
            // relative time instead.
            if (timePassed in 0L..60000L) {
                setTextColorRes(R.color.color_recent_playing_dot)
                text = tempContext.getString(R.string.comm_home_page_playing)
            } else if (timePassed > 60000L) {
                setTextColorRes(R.color.black_40)
                // Buckets the gap by size. For example, 3 hours (10,800,000 ms) is past one hour
                // but under a day, so the hours string gets 3. Months are days divided by 30, so
                // 45 days shows 1, and years are days divided by 365.
                val time = when {
                    timePassed < TimeUnit.HOURS.toMillis(1L) -> {
                        tempContext.getString(
                            R.string.fuzzing_time_minutes_before_formatted,
                            TimeUnit.MILLISECONDS.toMinutes(timePassed)
                        )
                    }
                    timePassed < TimeUnit.DAYS.toMillis(1L) -> {
                        tempContext.getString(
                            R.string.fuzzing_time_hours_before_formatted,
                            TimeUnit.MILLISECONDS.toHours(timePassed)
                        )
                    }
                    timePassed < TimeUnit.DAYS.toMillis(30L) -> {
                        tempContext.getString(
                            R.string.fuzzing_time_days_before_formatted,
                            TimeUnit.MILLISECONDS.toDays(timePassed)
                        )
                    }
                    timePassed < TimeUnit.DAYS.toMillis(365L) -> {
                        tempContext.getString(
                            R.string.fuzzing_time_singular_month_before_formatted,
                            (TimeUnit.MILLISECONDS.toDays(timePassed) / 30)
                        )
                    }
                    else -> {
                        tempContext.getString(
                            R.string.fuzzing_time_year_before_formatted,
                            (TimeUnit.MILLISECONDS.toDays(timePassed) / 365)
                        )
                    }
                }
                text = tempContext.getString(R.string.comm_home_page_played, time)
            }
        }
        // Shown only when the gap is positive and a last play time exists, so a clamped zero gap
        // hides the text even though it was set to playing.
        adapterViewBinding.recentGamePlayingText.setVisibilityAnimatedPartial(
            timePassed > 0L && item.lastPlayTime > 0L, 2
        )
        // Uses the same 0..60000 ms window as the playing text colour, so it appears for a zero
        // gap too.
        adapterViewBinding.recentGamePlayingView.setVisibilityAnimatedPartial(
            timePassed in 0L..60000L, 2
        )
        val clickText = adapterViewBinding.goPrireNixText
        // Shown only when the game has a non-empty circleId.
        clickText.setVisibleOrGone(!item.circleId.isNullOrEmpty())
    }

    companion object {
        /**
         * One callback instance is shared by every adapter instance.
         */
        private val DIFF_CALLBACK = RecentGameDiffCallback()
    }
}
