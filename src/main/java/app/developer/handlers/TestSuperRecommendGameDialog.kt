/*
 * Full-screen test dialog that previews a recommended-game coupon card with a fixed name, rating
 * and three sample tags. Binding the views computes per-tag character limits once, fills the card
 * and opens a single-image picker right away. The chosen image passes through
 * CouponImageResultListener and CouponBitmapTarget, which call back into binding and applyTags to
 * restyle the card. The tag limits and gameTags are the state shared between bindViews and those
 * later calls.
 */
package app.developer.handlers

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.annotation.ColorRes
import app.feedback.ImageCompressor
import app.media.image.GlideImageLoader
import app.ui.base.BaseDialogFragment
import app.util6.DisplayUtil2
import app.viewbinding.property.FragmentViewBindingProperty
import com.meta.box.R
import com.meta.box.data.model.game.GameTag
import app.viewbinding.RecommendGameBinding as DialogSuperRecmGameCouponNewStyleBinding
import com.meta.box.ui.view.TagTextView
import com.meta.box.util.extension.setClickListener
import java.util.concurrent.atomic.AtomicBoolean
import logging.Logger2
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.PictureWindowAnimationStyle

class TestSuperRecommendGameDialog : BaseDialogFragment() {

    /**
     * Inflates the layout without a parent and binds it through a delegate tied to this fragment.
     */
    override val binding: DialogSuperRecmGameCouponNewStyleBinding by FragmentViewBindingProperty(this) {
        DialogSuperRecmGameCouponNewStyleBinding.bind(
            layoutInflater.inflate(R.layout.dialog_super_recm_game_coupon_new_style, null, false)
        )
    }

    /**
     * Maximum characters per tag when one, two or three tags are shown; these defaults hold until
     * bindViews replaces them.
     */
    private var tagLimitSingle = 8
    private var tagLimitDouble = 5
    private var tagLimitTriple = 4

    /**
     * Set by the first bindViews, so the limits are computed only once per dialog instance.
     */
    private val loadingFlag = AtomicBoolean(false)

    val gameTags = arrayListOf(
        GameTag("动作"),
        GameTag("休闲益智"),
        GameTag("竞技")
    )

    override fun isCanceledOnTouchOutside(): Boolean = false

    override fun getGravity(): Int = Gravity.CENTER

    override fun isFullScreenLayout(): Boolean = true

    override fun isNoDim(): Boolean = true

    override fun getWindowHeight(): Int = WindowManager.LayoutParams.MATCH_PARENT

    override fun onFirstCreated() {}

    override fun bindViews() {
        val context = requireContext()

        // 按屏幕宽度计算一、二、三个标签时每个标签的最大字数
        if (!loadingFlag.getAndSet(true)) {
            // The width left for tags is the screen minus 140dp, and each character is counted as
            // 13dp.
            val screenWidth = DisplayUtil2.getScreenWidth(context) - DisplayUtil2.dpToPx(context, 140f)
            val spacing = DisplayUtil2.dpToPx(context, 13f)

            val totalSingle = (screenWidth - DisplayUtil2.dpToPx(context, 10f)) / spacing
            // takeIf caps each result but sets no floor. Worked: 660px left with 13dp = 39px gives
            // (660 - 30) / 39 = 16, capped to 8; two tags give (660 - 84) / 2 / 39 = 7, capped to
            // 5; three give (660 - 138) / 3 / 39 = 4.
            tagLimitSingle = totalSingle.takeIf { it <= 8 } ?: 8

            val totalDouble = (screenWidth - DisplayUtil2.dpToPx(context, 28f)) / 2 / spacing
            tagLimitDouble = totalDouble.takeIf { it <= 5 } ?: 5

            val totalTriple = (screenWidth - DisplayUtil2.dpToPx(context, 46f)) / 3 / spacing
            tagLimitTriple = totalTriple.takeIf { it <= 4 } ?: 4

            Logger2.debug("TWO::$tagLimitSingle :: $tagLimitDouble")
        }

        binding.recommendGameNameText.text = "测试游戏名"
        binding.gameRatingCountText.text = "9.9"

        binding.imgRecommendClose.setClickListener { dismissAllowingStateLoss() }

        applyTags(gameTags, R.color.white_20, R.color.white_90)

        val animationHolder = PictureSelectorStyle().apply {
            windowAnimationStyle = PictureWindowAnimationStyle(
                com.luck.picture.lib.R.anim.ps_anim_up_in,
                com.luck.picture.lib.R.anim.ps_anim_down_out
            )
        }

        // Opens the gallery in single-image mode with Glide loading, compression and up/down
        // window animations; the listener loads the pick or dismisses on cancel.
        PictureSelector.create(this).openGallery(SelectMimeType.ofImage()).apply {
            setSelectionMode(SelectModeConfig.SINGLE)
            setImageEngine(GlideImageLoader)
            setSelectorUIStyle(animationHolder)
            setCompressEngine(ImageCompressor())
            forResult(CouponImageResultListener(this@TestSuperRecommendGameDialog))
        }
    }

    fun applyTags(list: ArrayList<GameTag>, @ColorRes bgColor: Int, @ColorRes fontColor: Int) {
        val tagViews = arrayOf(
            binding.gameTagAText,
            binding.gameTagBText,
            binding.gameTagCText
        )

        // Hides all three tag views first, so slots beyond the tag count stay hidden.
        tagViews.forEach { it.visibility = View.GONE }

        // Empty names are dropped and at most three are kept; with none left, every tag view stays
        // hidden.
        val validTags = list.filter { it.name.isNotEmpty() }.take(3)
        if (validTags.isEmpty()) return

        val limit = when {
            validTags.size >= 3 -> tagLimitTriple
            validTags.size == 2 -> tagLimitDouble
            validTags.size == 1 -> tagLimitSingle
            else -> tagLimitTriple
        }

        validTags.forEachIndexed { index, tag ->
            tagViews[index].setOption(TagTextView.Option().apply {
                visibility = View.VISIBLE
                // A long name keeps limit - 1 characters plus three dots, so maxLength is limit +
                // 2; e.g. limit 4 turns a 6-character name into 3 characters and "...", 6 in
                // total.
                if (tag.name.length > limit) {
                    maxLength = limit + 2
                    text = tag.name.removeRange(limit - 1, tag.name.length) + "..."
                } else {
                    maxLength = limit
                    text = tag.name
                }
                color = tag.getBgColor(resources.getColor(bgColor))
                textColor = tag.getFontColor(resources.getColor(fontColor))
            })
        }
    }
}
