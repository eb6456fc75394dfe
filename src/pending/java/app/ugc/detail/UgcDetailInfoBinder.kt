/*
 * Binds a loaded ugc detail to the fragment's views, or shows an error state when the detail is
 * null. A non-null detail fills the images, texts, tabs, author and badge views, follow and banner
 * areas and the unsupported tip. It then attaches the screen's click listeners, each of which
 * calls back into the fragment. Last, it may start editing once, if the fragment asked for a game
 * start and the follow result's second value is true.
 */
package app.ugc.detail

import com.meta.box.util.extension.setFormattedText

import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.View
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.model.game.ugc.UgcDetailInfo
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.detail.ugc.UgcDetailFragment
import com.meta.box.ui.view.LoadingView
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibilityAll
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.setVisibleOrGone
import kotlinx.coroutines.semaphore.CommentUiHelper
import app.ui.FixedSizeTextSpan
import app.util6.AppContext
import app.util6.TimeFormatter

class UgcDetailInfoBinder(
    private val fragment: UgcDetailFragment
) : Function1<UgcDetailInfo?, Unit> {

    override fun invoke(data: UgcDetailInfo?) {
        if (data == null) {
            // Null data never touches the content views; connectivity only chooses between the
            // generic failure state and the no-network state.
            if (AppContext.isNetworkConnected()) {
                LoadingView.showLoadingFailed(fragment.binding.lv)
            } else {
                fragment.binding.lv.showNoNetwork()
            }
        } else {
            fragment.binding.lv.hide()
            // One Glide request manager, tied to the fragment's lifecycle, serves every image load
            // below.
            val glideWith = Glide.with(fragment)
            glideWith.load(data.backdropImg).into(fragment.binding.ivBackdrop)
            // The same placeholder is shown while the parent icon loads and if it fails to load.
            glideWith.load(data.parentIcon)
                .placeholder(R.drawable.app_icon_placeholder)
                .error(R.drawable.app_icon_placeholder)
                .into(fragment.binding.ivParentIcon)
            fragment.binding.tvTitle.setText(data.ugcGameName)
            fragment.binding.tvSubtitle.setText(data.ugcGameName)
            // The play count goes through CommentUiHelper.formatCount before it is placed into the
            // format string.
            fragment.binding.tvPlayed.setFormattedText(R.string.ugc_detail_user_play,
                CommentUiHelper.formatCount(data.pageView, null))
            fragment.binding.tvUpdateTime.setFormattedText(R.string.ugc_detail_update,
                TimeFormatter.formatDateDefault(data.updateTime))
            fragment.updateLikeUi(false)
            // Old tabs are cleared first, so binding a second detail does not stack duplicate
            // tabs.
            fragment.binding.tabLayout.removeAllTabs()
            val newTab = fragment.binding.tabLayout.newTab()
            val ssb = SpannableString(fragment.getString(R.string.game_detail_brief_title))
            // The bold style spans the whole brief title.
            ssb.setSpan(StyleSpan(Typeface.BOLD), 0, ssb.length, 33)
            newTab.setText(ssb)
            fragment.binding.tabLayout.addTab(newTab)
            // A second tab with the post count appears only when hasPrireNix is set; a count of
            // zero or less shows only the label.
            if (data.hasPrireNix) {
                val tab = fragment.binding.tabLayout.newTab()
                val label = fragment.getString(R.string.game_detail_game_circle_title)
                val desc: CharSequence = if (data.prireNixPostCount > 0) {
                    val ssb2 = SpannableString("$label ${CommentUiHelper.formatCount(data.prireNixPostCount, "")}")
                    ssb2.setSpan(StyleSpan(Typeface.NORMAL), 0, ssb2.length, 33)
                    val textSize = fragment.resources.getDimensionPixelSize(R.dimen.sp_13)
                    // smaller text for the post count, from index 4 on
                    ssb2.setSpan(AbsoluteSizeSpan(textSize), 4, ssb2.length, 33)
                    // Both spans use the same pixel size over the same range.
                    ssb2.setSpan(FixedSizeTextSpan(textSize), 4, ssb2.length, 33)
                    ssb2
                } else {
                    label
                }
                tab.setText(desc)
                fragment.binding.tabLayout.addTab(tab)
            }
            glideWith.load(data.userIcon).into(fragment.binding.ivUserIcon)
            fragment.binding.tvUserName.setText(data.userName)
            fragment.binding.tvReleaseCount.setText(
                CommentUiHelper.formatCount(data.userReleaseCount, null)
            )
            // The badge is filled only when both its name and its icon are present; otherwise the
            // badge views are left as they were.
            data.userBadge?.let {
                if (it.name != null && it.icon != null) {
                    setVisibilityAnimatedPartial(fragment.binding.ivAuthorHonor, false, 3)
                    setVisibilityAnimatedPartial(fragment.binding.tvAuthorHonor, false, 3)
                    glideWith.load(it.icon).into(fragment.binding.ivAuthorHonor)
                    fragment.binding.tvAuthorHonor.setText(it.name)
                }
            }
            val accountInfo = fragment.getAccountViewModel().userInfoLiveData.value
            // Authors viewing their own detail get no follow controls; when no account info is
            // loaded, this also matches if userUuid is null.
            if (accountInfo?.uuid == data.userUuid) {
                fragment.binding.tvFollow.setVisibleOrGone(false)
                fragment.binding.ivFollow.setVisibleOrGone(false)
            } else {
                fragment.updateFollowUi()
            }
            // A null or blank banner hides the banner view, which is also the tap target for the
            // banner preview.
            if (data.banner == null || data.banner.isBlank()) {
                fragment.binding.sivDesc.setVisibleOrGone(false)
            } else {
                fragment.binding.sivDesc.setVisibleOrGone(true)
                glideWith.load(data.banner)
                    .placeholder(R.drawable.placeholder_corner_16)
                    .error(R.drawable.placeholder_corner_16)
                    .into(fragment.binding.sivDesc)
            }
            // A null or blank description, for example "  ", falls back to the default text.
            val desc = if (data.ugcGameDesc == null) {
                fragment.getString(R.string.ugc_detail_desc_default)
            } else if (data.ugcGameDesc.isBlank()) {
                fragment.getString(R.string.ugc_detail_desc_default)
            } else {
                data.ugcGameDesc
            }
            fragment.binding.tvDesc.setText(desc)
            // Both download-project buttons are shown or hidden by the same toggle.
            val showProject = PandoraToggle.ugcDetailCopyProject
            setVisibilityAll(
                arrayOf<View>(fragment.binding.tvDownloadProjectTranslated, fragment.binding.tvDownloadProject),
                showProject
            )
            // Listeners are attached only when data is present, and each one calls a single
            // fragment handler.
            fragment.binding.vAuthor.setClickListener { fragment.openAuthorHomepage() }
            fragment.binding.tvFollow.setClickListener { fragment.handleFollow() }
            fragment.binding.tvLike.setClickListener { fragment.handleLike() }
            fragment.binding.tvShare.setClickListener { fragment.handleShare() }
            fragment.binding.sivDesc.setClickListener { fragment.showBannerPreview() }
            fragment.binding.dpb.setClickListener { fragment.showDiscussListDialog() }
            fragment.binding.tvCraftSame.setClickListener { fragment.handleEdit() }
            fragment.binding.tvDownloadProjectTranslated.setClickListener { fragment.handleDownloadProject(isTranslated = true) }
            fragment.binding.tvDownloadProject.setClickListener { fragment.handleDownloadProject(isTranslated = false) }
            // Only a null or empty tip hides the three tip views; a tip made only of whitespace is
            // still shown.
            val unsupportTip = data.mwTip
            fragment.binding.vUnsupportBg.visibility = if (unsupportTip.isNullOrEmpty()) View.GONE else View.VISIBLE
            fragment.binding.tvUnsupportMsg.visibility = if (unsupportTip.isNullOrEmpty()) View.GONE else View.VISIBLE
            fragment.binding.ivUnsupportIcon.visibility = if (unsupportTip.isNullOrEmpty()) View.GONE else View.VISIBLE
            if (!unsupportTip.isNullOrEmpty()) {
                fragment.binding.tvUnsupportMsg.text = data.mwTip
            }
            // The flag is cleared before handleEdit, so later binds do not start editing again;
            // while the follow result is missing or not true, the flag stays set for a later bind.
            if (fragment.needStartGame) {
                val followData = fragment.getViewModel().followResultLiveData.value
                if (followData?.second == true) {
                    fragment.needStartGame = false
                    fragment.handleEdit()
                }
            }
        }
    }
}
