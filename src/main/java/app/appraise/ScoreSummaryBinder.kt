/*
 * Fills the top rating card of GameAppraiseFragment from GameExtraInfo.scoreInfo: the average
 * score, the rating count and five rating bars. A null pair, null info, or an average that does
 * not parse all give an average of 0, which selects the grey no-score style. A positive average
 * selects the coloured style and the count text.
 */
package app.appraise

import androidx.core.content.ContextCompat
import app.util6.SpannableHelper
import com.meta.box.R
import com.meta.box.data.model.game.GameExtraInfo

class ScoreSummaryBinder(private val fragment: GameAppraiseFragment) : (Pair<*, GameExtraInfo?>?) -> Unit {
    override fun invoke(pair: Pair<*, GameExtraInfo?>?) {
        val scoreInfo = pair?.second?.scoreInfo
        // runCatching covers an avg string that does not parse as a float; it falls back to 0.
        val average = runCatching {
            scoreInfo?.avg?.toFloat() ?: 0f
        }.getOrDefault(0f)
        val scoreCount = scoreInfo?.commentCount ?: 0
        val distribution = scoreInfo?.ratingData
        // The bar maximum is the sum of the ratingData counts, not commentCount, so each bar shows
        // its share of all rated entries.
        val totalCount = distribution?.values?.sum() ?: 0

        if (average > 0f) {
            // 有评分，显示评分状态
            fragment.binding.llTopAppraise.ratingLayout.llRatingLayout.setBackgroundResource(R.drawable.shape_color_ffad0e_ff7210_all_round)
            fragment.binding.llTopAppraise.ratingLayout.tvScore.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.white))
            fragment.binding.llTopAppraise.ratingLayout.tvAppraiseCount.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.white))
            fragment.binding.llTopAppraise.ratingLayout.tvAppraiseCount.text = fragment.requireContext().getString(
                R.string.appraise_score_count,
                when {
                    // Counts are shortened: 850 shows as 850, 1500 as 1.5k, and 12345 as 1.2w. A
                    // count of zero or less shows 0.
                    scoreCount in 1..999 -> "$scoreCount"
                    scoreCount in 1000..9999 -> "%.1fk".format(scoreCount / 1000f)
                    scoreCount > 9999 -> "%.1fw".format(scoreCount / 10000f)
                    else -> "0"
                }
            )
        } else {
            // 无评分/0评分，显示灰色背景
            fragment.binding.llTopAppraise.ratingLayout.llRatingLayout.setBackgroundResource(R.drawable.shape_f5f5f5_corner_8)
            fragment.binding.llTopAppraise.ratingLayout.tvScore.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.color_222222))
            fragment.binding.llTopAppraise.ratingLayout.tvAppraiseCount.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.color_222222))
            fragment.binding.llTopAppraise.ratingLayout.tvAppraiseCount.setText(R.string.appraise_no_score_count)
        }

        // 设置评分数字（保留1位小数，整数与小数部分使用不同字号）
        val scoreStr = "%.1f".format(average)
        // "%.1f" uses the default locale. Where the decimal separator is a comma, the split finds
        // no dot and the plain string is shown. Otherwise both digit parts are sized 48dp and the
        // dot 32dp; for example, 4.3 shows 4 and 3 large with a small dot.
        val parts = scoreStr.split(".")
        if (parts.size == 2) {
            fragment.binding.llTopAppraise.ratingLayout.tvScore.text = SpannableHelper().apply { appendText(parts[0]); appendSize(kotlin.jvm.internal.AppHelpers.dpToPx(48)); appendText("."); appendSize(kotlin.jvm.internal.AppHelpers.dpToPx(32)); appendText(parts[1]); appendSize(kotlin.jvm.internal.AppHelpers.dpToPx(48)) }.builder
        } else {
            fragment.binding.llTopAppraise.ratingLayout.tvScore.text = scoreStr
        }

        fragment.binding.llTopAppraise.ratingLayout.apply {
            ratingBar5.max = totalCount
            ratingBar4.max = totalCount
            ratingBar3.max = totalCount
            ratingBar2.max = totalCount
            ratingBar1.max = totalCount
            
            // ratingData is read by the score keys 5 down to 1. A missing key, or no ratingData at
            // all, leaves that bar at 0.
            ratingBar5.progress = distribution?.get(5) ?: 0
            ratingBar4.progress = distribution?.get(4) ?: 0
            ratingBar3.progress = distribution?.get(3) ?: 0
            ratingBar2.progress = distribution?.get(2) ?: 0
            ratingBar1.progress = distribution?.get(1) ?: 0
        }
    }

}
