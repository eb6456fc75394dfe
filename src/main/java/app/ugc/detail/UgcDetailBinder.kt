/*
 * Binds a loaded UGC detail into the detail fragment's views, or shows a failure state when none
 * arrived. Each call reads the fragment's binding and view model through getters. It fills the
 * toolbar, author block, tabs, banner, portraits, like state and tip area, then attaches click
 * callbacks that each wrap the fragment. Like state comes from the view model's current detail
 * value, not from the argument. The bind ends by starting the game once, if the fragment asked for
 * it and the editor status allows.
 */
package app.ugc.detail

import kotlinx.coroutines.semaphore.CommentUiHelper

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import app.ui.FixedSizeTextSpan
import app.util6.AppContext
import app.util6.TimeFormatter
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.tabs.TabLayout
import com.meta.box.R
import com.meta.box.data.model.game.ugc.UgcDetailInfo
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.detail.ugc.PublishClickHandler
import com.meta.box.ui.detail.ugc.UgcDetailFragmentV2
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setTextColorRes
import com.meta.box.util.extension.setFormattedText
import com.meta.box.util.extension.setVisibilityAll
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone
import com.meta.box.util.extension.setVisibleOrInvisible
import app.viewbinding.NormalSelectedTextBinding as ViewTabUgcDetailBinding

class UgcDetailBinder(private val fragment: UgcDetailFragmentV2) : (UgcDetailInfo?) -> Unit {
    /**
     * Getters rather than stored copies, so each access reads the fragment's current binding and
     * view model.
     */
    private val binding get() = fragment.binding
    private val viewModel get() = fragment.viewModel

    override fun invoke(info: UgcDetailInfo?) {
        // A null detail means loading failed: connectivity decides which error view shows, and the
        // rest of the bind is skipped, so the loading view stays up.
        if (info == null) {
            if (AppContext.isNetworkConnected()) {
                binding.lv.showLoadingFailed()
            } else {
                binding.lv.showNoNetwork()
            }
            return
        }

        // Only reached with data, so the loading overlay is hidden before any view is filled.
        binding.lv.hide()

        // One Glide request manager, tied to the fragment's lifecycle, serves every image load
        // below.
        val requestManager = Glide.with(fragment)

        // 工具栏
        binding.appBar.addOnOffsetChangedListener(fragment.scrollListener)
        requestManager
            .load(info.userIcon)
            .circleCrop()
            .into(binding.sivToolbarAuthorAvatar)
        binding.tvToolbarAuthorName.text = info.userName
        binding.toolbar.setTitle(info.ugcGameName)
        val isMe: Boolean = viewModel.isOwnAccount()
        // The user's own works hide both follow controls; other users' works let the fragment set
        // the follow state.
        if (isMe) {
            binding.llFollow.gone(true)
            binding.tvToolbarFollow.gone(true)
        } else {
            fragment.updateFollowState()
        }
        binding.toolbar.setRightIconVisibility(isVisible = true)

        /* 作者信息 */
        requestManager
            .load(info.userIcon)
            .circleCrop()
            .into(binding.sivAuthorAvatar)
        binding.tvAuthorName.text = info.userName
        binding.tvAuthorCraftCount.setFormattedText(
            R.string.work_count,
            CommentUiHelper.formatCount(info.userReleaseCount, null)
        )
        // Badge views are shown and loaded only when both name and icon are present; otherwise
        // they keep their prior visibility.
        if (info.userBadge?.name != null && info.userBadge?.icon != null) {
            binding.ivAuthorHonor.setVisibilityAnimatedPartial()
            binding.tvAuthorHonor.setVisibilityAnimatedPartial()
            requestManager
                .load(info.userBadge?.icon)
                .into(binding.ivAuthorHonor)
            binding.tvAuthorHonor.text = info.userBadge?.name
        }

        // Tab
        if (info.hasPrireNix) { // 是否存在图文
            // Tabs are cleared and rebuilt on each bind: a brief tab first, then a comment tab.
            binding.tl.apply {
                addOnTabSelectedListener(fragment.tabSelectedListener)
                removeAllTabs()
                var tab: TabLayout.Tab = newTab()
                val tabTextBinding = ViewTabUgcDetailBinding.bind(fragment.layoutInflater.inflate(R.layout.view_tab_ugc_detail, null, false))
                val title: String = fragment.getString(R.string.game_detail_brief_title)
                tabTextBinding.normalText.text = title
                tabTextBinding.selectedText.text = title
                tab.setCustomView(tabTextBinding.root)
                addTab(tab)
                // Only the first tab's custom view gets its normal text shown and its selected
                // text hidden here.
                tab.customView?.let {
                    it.findViewById<TextView>(R.id.tv_normal)?.setVisibleOrInvisible(true)
                    it.findViewById<TextView>(R.id.tv_selected)?.setVisibleOrInvisible(false)
                }
                tab = newTab()
                val tabTextBinding2 = ViewTabUgcDetailBinding.bind(fragment.layoutInflater.inflate(R.layout.view_tab_ugc_detail, null, false))
                val commentTitle: String = fragment.getString(R.string.game_detail_game_circle_title)
                var commentSpanText: CharSequence = commentTitle
                // A positive count makes the comment tab read title, space, formatted count; e.g.
                // if the count formats as "12", the text becomes the title plus " 12". Zero or a
                // negative count keeps the plain title.
                if (info.prireNixPostCount > 0) {
                    val countStr: String = CommentUiHelper.formatCount(info.prireNixPostCount, "")
                    val spanText: Spannable = SpannableString("$commentTitle $countStr")
                    // StyleSpan(0) is Typeface.NORMAL and flag 33 is
                    // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE; the two size spans below cover index 4 to
                    // the end.
                    spanText.setSpan(StyleSpan(0), 0, spanText.length, 33)
                    val textSize: Int = fragment.resources.getDimensionPixelSize(R.dimen.sp_13)
                    spanText.setSpan(AbsoluteSizeSpan(textSize), 4, spanText.length, 33)
                    spanText.setSpan(FixedSizeTextSpan(textSize.toFloat()), 4, spanText.length, 33)
                    commentSpanText = spanText
                }
                tabTextBinding2.normalText.text = commentSpanText
                tabTextBinding2.selectedText.text = commentSpanText
                tab.setCustomView(tabTextBinding2.root)
                addTab(tab)
            }
        } else {
            // Without that content, the tab strip and its divider are hidden.
            binding.tl.gone(true)
            binding.vSplitTl.gone(true)
        }

        // Background Ugc
        requestManager
            .load(info.banner)
            .placeholder(R.drawable.placeholder_corner_14)
            .error(R.drawable.placeholder_corner_14)
            .into(binding.sivDesc)

        // 主页信息
        val portraits: List<String> = info.portraits ?: emptyList()
        // There are exactly three portrait slots: extra URLs are ignored, and missing ones load an
        // empty string with the default avatar as placeholder and error image. E.g. two portraits
        // fill slots 0 and 1, and slot 2 gets the empty string.
        val imageViews: Array<ShapeableImageView> = arrayOf(binding.sivPortrait1, binding.sivPortrait2, binding.sivPortrait3)
        var i = 0
        do {
            val tmpUrl: String = if (i < portraits.size) portraits[i] else ""
            requestManager
                .load(tmpUrl)
                .placeholder(R.drawable.icon_default_avatar)
                .error(R.drawable.icon_default_avatar)
                .into(imageViews[i])
            i++
        } while (i < 3)
        binding.tvPlayed.setFormattedText(R.string.ugc_detail_v2_user_play, CommentUiHelper.formatCount(info.pageView, null))
        binding.tvGameName.text = info.ugcGameName
        // A null or blank description falls back to the default description string.
        binding.tvDesc.text = if (info.ugcGameDesc.isNullOrBlank()) fragment.getString(R.string.ugc_detail_desc_default) else info.ugcGameDesc
        binding.tvUpdateTime.setFormattedText(R.string.ugc_detail_update, TimeFormatter.formatDateDefault(info.updateTime))

        // 点赞状态
        binding.lavLikeCount.setMinAndMaxProgress(0.0f, 1.0f)
        // Like state is read from the view model's current detail value, not from info; if that
        // value is null, the like views are left unchanged.
        viewModel.detailData.value?.let {
            if (it.likeIt) {
                binding.tvLikeCount.setTextColorRes(R.color.color_FF7210)
                binding.ivLikeCount.setVisibleOrInvisible(true)
                binding.lavLikeCount.setVisibilityAnimatedPartial()
                // A running animation is left to finish instead of jumping to its end frame.
                if (!binding.lavLikeCount.isAnimating) {
                    binding.lavLikeCount.setProgress(1.0f)
                }
            } else {
                binding.tvLikeCount.setTextColorRes(R.color.black_40)
                binding.ivLikeCount.setVisibilityAnimatedPartial()
                binding.lavLikeCount.gone(true)
                // Unliking cancels any running animation and resets progress, so the animation
                // rests at its first frame.
                if (binding.lavLikeCount.isAnimating) {
                    binding.lavLikeCount.cancelAnimation()
                }
                binding.lavLikeCount.setProgress(0.0f)
            }
            binding.tvLikeCount.text = CommentUiHelper.formatCount(it.loveQuantity, null)
        }

        // 是否显示顶部 "复制工程"
        setVisibilityAll(arrayOf<View>(binding.tvDownloadProjectTranslated, binding.tvDownloadProject), PandoraToggle.ugcDetailCopyProject)

        // 点击事件
        binding.sivToolbarAuthorAvatar.setClickListener(FragmentUserClickFunction(fragment)) // 顶部作者头像
        // Every click callback here is a new object holding the fragment, built anew on each bind.
        binding.tvToolbarAuthorName.setClickListener(FragmentUserClickRef(fragment)) // 顶部作者姓名
        binding.tvToolbarFollow.setClickListener(FollowClickFunction(fragment)) // 顶部关注按钮
        binding.toolbar.setRightIconClickCondition(true, UgcDetailV2EventClick(fragment)) // 顶部右侧按钮
        binding.sivAuthorAvatar.setClickListener(UgcDetailV2UserClickRef(fragment)) // 作者信息头像
        binding.tvAuthorName.setClickListener(UgcDetailV2UserRef(fragment)) // 作者信息姓名
        binding.llFollow.setClickListener(FollowClickRef(fragment)) // 作者信息关注按钮
        binding.vLikeCount.setClickListener(LikeClickRef(fragment)) // 点赞
        binding.tvCommentCount.setClickListener(HideSheetClickHandler(fragment)) // 评论
        binding.sivDesc.setClickListener(BannerPreviewClick(fragment)) // 头图预览
        binding.dpb.setClickListener(UgcDetailClickHandler(fragment)) // 编辑游戏
        binding.tvCraftSame.setClickListener(LoginCheckedClick(fragment)) // 做同款
        binding.tvCommentSort.setClickListener(SortPopupClickListener(fragment)) // 评论排序弹窗
        binding.tvCommentWrite.setClickListener(PublishClickHandler(fragment)) // 评论发布框按钮
        binding.tvDownloadProjectTranslated.setClickListener(LoadingRetryClickHandler(fragment)) // 复制工程
        binding.tvDownloadProject.setClickListener(LoadingClickHandler(fragment)) // 下载工程

        // 顶部不支持区域
        binding.vUnsupportBg.visibility = if (info.mwTip.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Like the background above, the message and icon show only for a non-null, non-empty
        // mwTip.
        binding.tvUnsupportMsg.visibility = if (info.mwTip.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.ivUnsupportIcon.visibility = if (info.mwTip.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Message text is set only for a non-empty tip, so a hidden message keeps whatever text it
        // had.
        info.mwTip?.let {
            if (!it.isEmpty()) {
                binding.tvUnsupportMsg.text = info.mwTip
            }
        }

        // 自动开始
        if (fragment.needStartGame && (fragment.editorViewModel.statusLiveData.value?.second == true)) {
            // The flag is cleared before starting, so later binds of the same fragment do not
            // start the game again. Starting also needs the second value of the editor status pair
            // to be true.
            fragment.needStartGame = false
            fragment.startGame()
        }
    }
}
