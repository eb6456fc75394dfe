/*
 * Shows a full-screen recommendation dialog for one game, built from the QuameNixAndCouponInfo
 * navigation argument. bindViews copies the PGC or UGC fields into the dialog's own properties and
 * joins the coupon codes. It then saves the game id through the activity-scoped QuameNixViewModel,
 * sends a show event, and fills the name, banner, rating, up to three tags and the coupon list.
 * Style 4 with a non-default channel opens the detail page at once instead, and style 2 pins the
 * content to the bottom. Click handlers and the companion helpers read the public fields, so
 * bindViews must fill them first.
 */
package app.quamenix

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseDialogFragment
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.model.game.GameTag
import com.meta.box.data.model.game.PgcInfo
import com.meta.box.data.model.game.QuameNixAndCouponInfo
import com.meta.box.data.model.game.SupperGameCoupon
import com.meta.box.data.model.game.UgcInfo
import app.viewbinding.RecommendGameBinding as DialogSuperRecmGameCouponNewStyleBinding
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.view.TagTextView
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.setVisibleOrGone
import coupon.ui.SupperGameCouponNewAdapter
import logging.Logger2
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel
import app.navigation.GameDetailNavigator
import app.util6.DisplayUtil2
import app.viewbinding.property.FragmentViewBindingProperty
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.concurrent.atomic.AtomicBoolean

class QuameNixCouponDialog() : BaseDialogFragment() {

    /**
     * Taken from gameAndCouponInfo.type in bindViews; any value other than "1" or "2" calls
     * dismissAllowingStateLoss.
     */
    var type = "0" //0老版，1pgc，2ugc
    private var ugcInfo: UgcInfo? = null
    private var pgcInfo: PgcInfo? = null
    /**
     * Starts empty and is replaced by the argument's list (which may be null) when type is "1" or
     * "2".
     */
    private var couponList: List<SupperGameCoupon>? = emptyList()

    private var packageName = ""
    var displayName = ""
    var gameId = ""
    private var iconUrl = ""
    private var bigImage = ""
    /**
     * Only read in this file, in onDismiss, where it is sent back as a fragment result.
     */
    var clickedView = false
    var viewModel: QuameNixViewModel? = null
    private lateinit var adapterCoupon: SupperGameCouponNewAdapter
    /**
     * Token, flag and joined ids are filled once in bindViews and reused by both show events.
     */
    var couponToken = ""
    var giveCoupon = ""
    val couponIds: StringBuffer = StringBuffer()

    // 标签长度
    private var tagLimitOne = 8
    /**
     * The starting values are also the caps that bindViews applies when it recomputes these limits
     * from the screen width.
     */
    private var tagLimitTwo = 5
    private var tagLimitThree = 4
    private val tags = ArrayList<GameTag>()
    /**
     * Makes trackShow send COUPON_SHOW at most once per dialog instance.
     */
    private var tracked = false

    /**
     * Reported as "image_loading" by trackShow; nothing in this file sets it.
     */
    var imageLoaded = false

    /**
     * From the argument, default 0: 2 pins content to the bottom, 4 may skip straight to a detail
     * page, and 2 or 3 turn on the animation flag.
     */
    var style: Int = 0

    var gameAndCouponInfo: QuameNixAndCouponInfo? = null
    /**
     * getAndSet ensures the screen-width tag math runs only on the first bindViews call for this
     * instance.
     */
    private val initialized2 = AtomicBoolean(false)

    override val binding by FragmentViewBindingProperty(this) {
        DialogSuperRecmGameCouponNewStyleBinding.inflate(layoutInflater)
    }

    val couponViewModelLazy = koinViewModel<SuperRecommendGameViewModel>()

    val argsLazy by navArgs<SuperRecommendGameCouponDialogArgs>()

    /**
     * Window settings: full height, centred, immersive, not dimmed, full-screen layout, and
     * touches outside do not cancel.
     */
    override fun getWindowHeight() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getBinding2() = binding

    override fun onFirstCreated() {}

    override fun isCanceledOnTouchOutside()= false

    override fun getGravity()= Gravity.CENTER

    override fun isImmersiveMode() = true

    override fun isNoDim() = true

    override fun isFullScreenLayout() = true

    /**
     * True for style 2 or 3 only; sent as "animation" in both show events.
     */
    fun isAnimationEnabled() = style in 2 until 4

    /**
     * Moves and shrinks the dialog's content onto the feed's coupon entry (positionArray: its
     * screen x/y and width/height, see QuameNixViewModel.recommendSizes), then closes the dialog.
     * Called by CouponDialogExposeClick; a zero size shrinks the content to a point.
     */
    fun startCouponAnimation(contentView: View, positionArray: Pair<IntArray, IntArray>) {
        val (position, size) = positionArray
        val location = IntArray(2)
        contentView.getLocationOnScreen(location)
        val width = contentView.width
        val height = contentView.height
        // Example: a target at (100, 200) sized 60x40 has centre (130, 220), and content at (0,
        // 300) sized 600x400 has centre (300, 500). The content therefore moves by (-170, -280)
        // and scales to 0.1 on both axes.
        val targetCenterX = position[0] + size[0] / 2f
        val targetCenterY = position[1] + size[1] / 2f
        // Scaling pivots on the view centre unless a pivot was set, so aligning centres is enough.
        // The dismissal waits for the 500 ms animation to end and allows state loss.
        contentView.animate()
            .translationXBy(targetCenterX - (location[0] + width / 2f))
            .translationYBy(targetCenterY - (location[1] + height / 2f))
            .scaleX(if (width > 0) size[0].toFloat() / width else 0f)
            .scaleY(if (height > 0) size[1].toFloat() / height else 0f)
            .setDuration(500L)
            .withEndAction { dismissAllowingStateLoss() }
            .start()
    }

    override fun bindViews() {
        val context = requireContext()
        // All divisions are integer. For example, if the width minus 140dp is 200px and 13dp,
        // 10dp, 28dp and 46dp are 26, 20, 56 and 92px, the limits are (200-20)/26=6,
        // (200-56)/2/26=2 and (200-92)/3/26=1. Wider screens hit the caps of 8, 5 and 4.
        if (!initialized2.getAndSet(true)) {
            //按每字13dp计算一至三个标签的最多字数
            var width = DisplayUtil2.getScreenWidth(context)
            width -= DisplayUtil2.dpToPx(context, 140f) //间距
            val one = DisplayUtil2.dpToPx(context, 13f)
            val two = DisplayUtil2.dpToPx(context, 10f)
            tagLimitOne = (width - two) / one
            tagLimitOne = if (tagLimitOne > 8) 8 else tagLimitOne

            val four = DisplayUtil2.dpToPx(context, 28f)
            tagLimitTwo = (width - four) / 2 / one
            tagLimitTwo = if (tagLimitTwo > 5) 5 else tagLimitTwo

            val six = DisplayUtil2.dpToPx(context, 46f)
            tagLimitThree = (width - six) / 3 / one
            tagLimitThree = if (tagLimitThree > 4) 4 else tagLimitThree

            Logger2.d("TWO::" + tagLimitOne + " :: " + tagLimitTwo)

        }


        // Resolved from the activity scope, so it is shared with the host screen.
        viewModel = activityViewModel<QuameNixViewModel>().value

        gameAndCouponInfo = argsLazy.gameAndCouponInfo
        style = gameAndCouponInfo?.style ?: 0
        // return@run leaves only this block, so the null check and view binding below still run.
        run {
            gameAndCouponInfo?.let {

                type = it.type
                when (type) {
                    "1" -> {
                        pgcInfo = it.pgcInfo
                        displayName = pgcInfo?.displayName ?: ""
                        gameId = pgcInfo?.id ?: ""
                        iconUrl = pgcInfo?.iconUrl ?: ""
                        bigImage = pgcInfo?.bigImage ?: ""
                        packageName = pgcInfo?.packageName ?: ""
                        val score = (pgcInfo?.score ?: 0.0).toString()

                        // Each tag string is wrapped in a GameTag and appended to the tags list
                        // later passed to bindTags.
                        pgcInfo?.tags?.let { tagList ->
                            tagList.map {
                                tags.add(GameTag(it))
                            }
                        }
                    }

                    "2" -> {
                        ugcInfo = it.ugcInfo
                        displayName = ugcInfo?.displayName ?: ""
                        gameId = ugcInfo?.id ?: ""
                        bigImage = ugcInfo?.banner ?: ""
                        packageName = ugcInfo?.packageName ?: ""
                        val loveQuantity = (ugcInfo?.loveQuantity ?: "9999").toString()

                        ugcInfo?.tags?.let { tagList ->
                            tagList.map {
                                tags.add(GameTag(it))
                            }
                        }
                    }

                    else -> {
                        dismissAllowingStateLoss()
                        return@run
                    }
                }

                couponList = it.list
            }

            //缓存当前游戏Id
            runCatching {
                viewModel?.saveLastQuameNixId(gameId.toLong())
            }


            // An empty list leaves run before the token is read and before GAME_COUPON_SHOW is
            // sent. A null list skips only this step.
            couponList?.let { list ->
                if (list.isEmpty()) {
                    //福利券 缺时
                    couponIds.append("")
                    return@run
                } else {
                    // The comma is added only while the counter is below the size, so codes A, B,
                    // C give "A,B,C" with no trailing comma.
                    var i = 0
                    list.forEach { cone ->
                        couponIds.append(cone.code)
                        if (++i < list.size) {
                            couponIds.append(",")
                        }
                    }
                }
            }
            couponToken = gameAndCouponInfo?.token ?: ""

            // "yes" only when the remote toggle is on and a token was supplied; otherwise it stays
            // empty.
            if (PandoraToggle.isSupperGameGiveCoupon && couponToken.isNotEmpty()) {
                giveCoupon = "yes"
            }

            val params = mapOf(
                "displayName" to displayName,
                "gameId" to gameId,
                "type" to type,
                "give_coupon" to giveCoupon,
                "coupon_id" to couponIds.toString(),
                "coupon_tk" to couponToken,
                "data_source" to argsLazy.gameAndCouponInfo.formattedDatasource,
                "style" to style.toString(),
                "animation" to if (isAnimationEnabled()) "1" else "0",
            )

            EventTracker.trackWithMap(EventCatalog.GAME_COUPON_SHOW, params)
        }
        // When the argument is null, the let above was skipped and type is still "0".
        if (gameAndCouponInfo == null) {
            dismissAllowingStateLoss()
            return
        }

        // For a numeric id, type "1" opens the PGC detail page and any other type the UGC detail
        // page. The dialog closes either way, even when the id cannot be parsed.
        if (style == 4 && gameAndCouponInfo?.isNotDefaultChannel() == true) {
            gameId.toLongOrNull()?.let {
                val gameIdLong = it
                val resIdBean =
                    ResIdBean()
                        .setCategoryID(3010)
                        .setGameId(gameId)
                if (type == "1") {
                    GameDetailNavigator.navigateToGameDetail(
                        this,
                        gameIdLong, resIdBean, packageName, "",
                        iconUrl, displayName,
                    )
                } else {
                    GameDetailNavigator.navigateToUgcDetail(
                        this,
                        gameIdLong,
                        resIdBean,
                        isStartGame = false,
                    )
                }
            }

            dismissAllowingStateLoss()

            return
        }

        // Only FrameLayout params are changed. Other parent layouts keep the default centred
        // placement.
        if (style == 2) {
            val layoutParams = binding.contentLayout.layoutParams
            if (layoutParams is FrameLayout.LayoutParams) {
                layoutParams.gravity = Gravity.BOTTOM
            }
        }

        //游戏名字
        val changeDisplayName =
            if (displayName.length > 10) displayName.substring(0, 10) + "" else displayName
        // Names longer than 10 characters keep only their first 10; for example, a 12-character
        // name loses its last two.
        binding.recommendGameNameText.text = changeDisplayName

        //游戏banner图
        binding.bigImage.let { it ->

            Glide.with(it).asBitmap().load(bigImage)
                .placeholder(R.drawable.placeholder_corner_24)
                .into(CouponImageTarget(this@QuameNixCouponDialog))
        }



        //游戏评分
        if (type == "1") {
            val score = gameAndCouponInfo?.pgcInfo?.score ?: "0.0"
            val scoreStr = runCatching {
                String.format("", score)
            }.getOrElse { "" }
            binding.gameRatingCountText.text = scoreStr

        } else {
            // Non-PGC games show a like icon and a love count in place of a score.
            binding.gameRatingImage.setImageDrawable(
                AppCompatResources.getDrawable(
                    requireContext(),
                    R.drawable.icon_recommend_game_like
                )
            )
            // Counts above 10000 are shown in units of 10000 with up to two decimals, rounded up:
            // 12345 gives 1.2345, shown as "1.24". A missing count falls back to 10000 and is
            // shown as "10000".
            val loveQuantity = gameAndCouponInfo?.ugcInfo?.loveQuantity ?: 10000
            if (loveQuantity > 10000) {
                val loveQuantityF = loveQuantity / 10000.0
                val scoreStr = kotlin.runCatching {
                    DecimalFormat("0.##").let { decimalFormat ->
                        decimalFormat.roundingMode = RoundingMode.UP
                        "${decimalFormat.format(loveQuantityF)}"
                    }
                }.getOrElse { "" }
                binding.gameRatingCountText.text = "${scoreStr}"
            } else {
                binding.gameRatingCountText.text = "${loveQuantity}"
            }
        }

        // Tags use the same default background and text colours for every game type.
        bindTags(
            tags, R.color.color_f5f5f5, R.color.black_60
        )

        //券
        if (PandoraToggle.isSupperGameGiveCoupon) {
            // Shown only when the toggle is on and the list is non-empty. A null list leaves
            // lyCoupons as it was.
            couponList?.let { list ->
                if (list.isNotEmpty()) {
                    binding.lyCoupons.let { layout ->
                        layout.setVisibilityAnimatedPartial(true)
                    }
                    binding.goGameText.let { tv ->
                        tv.setVisibleOrGone(true)
                    }

                    // adapterCoupon is assigned only in this branch, so any other read of it must
                    // come after a non-empty list was shown.
                    adapterCoupon = SupperGameCouponNewAdapter()
                    binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                    binding.recyclerView.adapter = adapterCoupon
                    adapterCoupon.submitWithLifecycle(viewLifecycleOwner.lifecycle, couponList)
                } else {
                    binding.lyCoupons.let { layout ->
                        layout.setVisibilityAnimatedPartial(false)
                    }
                }
            }
        } else {
            binding.lyCoupons.let { layout ->
                layout.setVisibilityAnimatedPartial(false)
            }
        }

        //事件
        //关闭按钮
        binding.imgRecommendClose.setClickListener(CouponDialogExposeClick(this@QuameNixCouponDialog))

        // Each handler gets the dialog itself and reads its fields. Registering them last means
        // those fields are already filled.
        binding.clBottom.setClickListener(CouponDialogBackClick(this@QuameNixCouponDialog))

        binding.bigImage.setClickListener(CouponDialogDoneClick(this@QuameNixCouponDialog))

        binding.goGameText.setClickListener(CouponDialogSkipClick(this@QuameNixCouponDialog))

        binding.tvRecommendStart.setClickListener(CouponReceiveClick(this@QuameNixCouponDialog))
    }

    fun bindTags(
        tags: ArrayList<GameTag>,
        @ColorRes bgColorRes: Int,
        @ColorRes fontColorRes: Int,
    ) {
        // All three views are hidden first, so unused slots stay hidden when fewer tags are shown.
        val tagViews = arrayOf(binding.gameTagAText, binding.gameTagBText, binding.gameTagCText)
        for (i in 0..2) {
            tagViews[i].visibility = View.GONE
        }

        val selectTags = ArrayList<GameTag>()
        // The predicate reads selectTags while it fills, keeping only the first three tags with
        // non-empty names.
        tags.filterTo(selectTags) {
            it.name.isNotEmpty() && selectTags.size < 3
        }


        if (selectTags.isEmpty()) {
            return
        }

        // The else branch is never reached, because an empty selection returned above and every
        // other size is matched.
        val limit = when {
            selectTags.size >= 3 -> {
                tagLimitThree
            }
            selectTags.size == 2 -> {
                tagLimitTwo
            }
            selectTags.size == 1 -> {
                tagLimitOne
            }
            else -> {
                tagLimitThree
            }
        }

        selectTags.forEachIndexed { index, tag ->
            val option = TagTextView.Option()
            option.visibility = View.VISIBLE
            // Example with limit 4: "ABCDEFG" has range 3..7 removed and becomes "ABC...", and
            // maxLength 6 (limit + 2) fits it. This step needs a limit of at least 1.
            if (tag.name.length > limit) {
                option.maxLength = limit + 2
                option.text = tag.name.removeRange(limit - 1, tag.name.length).toString() + "..."
            } else {
                option.maxLength = limit
                option.text = tag.name
            }
            // The resource colour is passed to the tag as its fallback.
            option.color = tag.getBgColor(
                requireContext().resources.getColor(bgColorRes)
            )
            option.textColor = tag.getFontColor(
                requireContext().resources.getColor(fontColorRes)
            )
            tagViews[index].setOption(option)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The result is posted before super.onDismiss, so the listener sees whether a view was
        // clicked.
        setFragmentResult(
            "key.result",
            bundleOf("key.result.is.clicked.view" to clickedView)
        )
        super.onDismiss(dialog)
    }

    companion object {
        /**
         * Same routing as the style-4 path but with category 5800. A non-numeric id does nothing,
         * and the dialog is not dismissed here.
         */
        fun launchGame(dialog: QuameNixCouponDialog) {
            dialog.gameId.toLongOrNull()?.let {
                val gameIdLong = it
                val resIdBean =
                    ResIdBean()
                        .setCategoryID(5800)
                        .setGameId(dialog.gameId)
                if (dialog.type == "1") {
                    GameDetailNavigator.navigateToGameDetail(
                        dialog,
                        gameIdLong, resIdBean, dialog.packageName, "",
                        dialog.iconUrl, dialog.displayName
                    )
                } else {
                    GameDetailNavigator.navigateToUgcDetail(
                        dialog,
                        gameIdLong, resIdBean,
                        isStartGame = false,
                        )
                }
            }
        }

        /**
         * Sent once per instance, separate from GAME_COUPON_SHOW in bindViews, with
         * "image_loading" added.
         */
        fun trackShow(dialog: QuameNixCouponDialog) {
            if (!dialog.tracked) {
                val params = mapOf(
                    "displayName" to dialog.displayName,
                    "gameId" to dialog.gameId,
                    "type" to dialog.type,
                    "give_coupon" to dialog.giveCoupon,
                    "coupon_tk" to dialog.couponToken,
                    "coupon_id" to dialog.couponIds.toString(),
                    "data_source" to dialog.argsLazy.gameAndCouponInfo.formattedDatasource,
                    "style" to dialog.style.toString(),
                    "animation" to if (dialog.isAnimationEnabled()) "1" else "0",
                    "image_loading" to if (dialog.imageLoaded) "1" else "0"
                )
                EventTracker.trackWithMap(EventCatalog.COUPON_SHOW, params)
                dialog.tracked = true
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume. It does nothing while viewModel is still null, before bindViews
        // has assigned it.
        viewModel?.resetQuameNixState()
    }

}
