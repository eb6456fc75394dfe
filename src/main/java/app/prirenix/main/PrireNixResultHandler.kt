/*
 * Applies a loaded community main result to the fragment's views. It first ends the
 * pull-to-refresh, then takes one of two paths. With a result, it fills the header, counts, icons,
 * game buttons and follow guide. Without one, it shows a failure or no-network page. It reads and
 * writes the fragment's binding, adapter, animator field and settings stores directly. Because it
 * touches views and the view lifecycle owner, it must run on the main thread while the fragment's
 * view exists.
 */
package app.prirenix.main

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.semaphore.CommentUiHelper
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundedCornersTransform
import app.util6.AppContext
import app.util6.SpannableHelper
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.model.community.PrireNixMainResult
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.community.main.PrireNixMainFragment
import com.meta.box.util.extension.setMargins
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.dp

class PrireNixResultHandler(private val fragment: PrireNixMainFragment) : Function1<PrireNixMainResult?, Unit> {
    override fun invoke(prireNixResult: com.meta.box.data.model.community.PrireNixMainResult?) : Unit {
        // Refresh is finished before the null check, so the spinner stops whether loading
        // succeeded or failed.
        fragment.binding.refreshLayout.finishRefresh()
        if (prireNixResult != null) {
            fragment.tabChangeCallback.flush()
            val prireNix = prireNixResult.prireNix
            val topList = prireNixResult.topList
            val prireNixId = prireNixResult.prireNix.id.orEmpty()
            // A circle whose id is in the stored hidden list counts as closed. A closed circle
            // hides the detail link and the game button block below.
            val isCircleClosed = fragment.getSettingsKv().tTaiKV.getHidePrireNixIdList().contains(prireNixId)
            val androidGameList = prireNixResult.prireNix.androidGameList
            fragment.feedAdapter.submitWithLifecycle(fragment.viewLifecycleOwner.lifecycle, topList, true)
            fragment.binding.includeHeader.llGame.visibility = if (topList.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            // INVISIBLE rather than GONE keeps the detail link's space in the header layout.
            fragment.binding.includeHeader.groupGo2Detail.visibility = if (androidGameList.isNullOrEmpty() || isCircleClosed) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
            fragment.updateTopListHeight(topList)
            // With no top articles, the tab container gets a negative top margin of the status bar
            // height to pull it upward. Otherwise the margin is zero.
            fragment.binding.nsTabLayoutContainer.setMargins(
                0,
                if (topList.isNullOrEmpty()) {
                    -fragment.statusBarHeightDp
                } else {
                    0
                },
                0,
                0
            )
            // The publish button needs both a circle id and a name. If either is null or empty, it
            // is removed.
            fragment.binding.ivPublish.visibility = if (prireNix.id.isNullOrEmpty() || prireNix.name.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            fragment.binding.includeHeader.tvPrireNixName.text = prireNix.name
            fragment.binding.tvTitleName.text = prireNix.name
            val discussCount = prireNix.feedCount
            val newCount = prireNix.newFeedCount
            // Both counts go through the same formatter. Each number is then made bold and
            // followed by its label string.
            val discuss = CommentUiHelper.formatCount(discussCount, null)
            val new = CommentUiHelper.formatCount(newCount, null)
            val discussText = SpannableHelper().apply {
                appendText(discuss)
                appendBold()
                appendText(fragment.getString(R.string.community_num_discuss))
            }.builder
            val newText = SpannableHelper().apply {
                appendText(new)
                appendBold()
                appendText(fragment.getString(R.string.community_num_new))
            }.builder
            fragment.binding.includeHeader.tvAllCount.text = discussText
            fragment.binding.includeHeader.tvNewCount.text = newText
            // The divider appears only when both counts are positive. For example, 12 discussions
            // and 0 new posts show only the total count, with no divider.
            fragment.binding.includeHeader.viewCommunityCountDiver.visibility = if (discussCount > 0L && newCount > 0L) {
                View.VISIBLE
            } else {
                View.GONE
            }
            fragment.binding.includeHeader.tvAllCount.visibility = if (discussCount > 0L) {
                View.VISIBLE
            } else {
                View.GONE
            }
            fragment.binding.includeHeader.tvNewCount.visibility = if (newCount > 0L) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // The line stays visible if either count is positive or any Android game is listed.
            // When hidden, INVISIBLE keeps its space.
            fragment.binding.includeHeader.vLine.visibility = if ((prireNix.feedCount > 0L || prireNix.newFeedCount > 0L) || !(prireNixResult.prireNix.androidGameList.isNullOrEmpty())) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
            // The same 8 dp rounded icon is loaded into both the title bar and the header. The
            // background image is loaded as a bitmap into a CircleBackgroundTarget bound to this
            // fragment.
            val cornerRadius = dp(8)
            Glide.with(fragment).load(prireNix.icon).transform(RoundedCornersTransform(cornerRadius)).placeholder(R.color.color_EEEEEF).into(fragment.binding.ivTitleIcon)
            Glide.with(fragment).load(prireNix.icon).transform(RoundedCornersTransform(cornerRadius)).placeholder(R.color.color_EEEEEF).into(fragment.binding.includeHeader.ivPrireNixIcon)
            Glide.with(fragment).asBitmap().load(prireNix.backend).placeholder(R.color.color_EEEEEF).into(CircleBackgroundTarget(fragment))
            fragment.binding.includeHeader.tvPrireNixDesc.text = prireNix.description
            // A null game list counts as zero games. Zero games hide the button block, just as a
            // closed circle does.
            val gameCount = androidGameList?.size ?: 0
            fragment.binding.includeHeader.clBtns.visibility = if (isCircleClosed || gameCount <= 0) {
                View.GONE
            } else {
                View.VISIBLE
            }
            // With downloading enabled, exactly one game shows the single-game buttons, and two or
            // more show the play-game button instead. For example, 3 games show only the play-game
            // button. With downloading disabled, the play-game button is always shown.
            if (PandoraToggle.isPrireNixCanDownloadGame) {
                fragment.binding.includeHeader.llSingleGameBts.setVisibilityAnimatedPartial(gameCount == 1)
                fragment.binding.includeHeader.tvPrireNixPlayGame.setVisibilityAnimatedPartial(gameCount > 1)
            } else {
                fragment.binding.includeHeader.tvPrireNixPlayGame.setVisibilityAnimatedPartial(true)
                fragment.binding.includeHeader.llSingleGameBts.setVisibilityAnimatedPartial(false)
            }
            if (PandoraToggle.isShowMineCommunityFollow) {
                val myFollow = prireNixResult.prireNix.follow
                fragment.updateAttentionView(myFollow)
                // Once the user follows, both stored flags are cleared. The attention icon and
                // toast then stay off on later loads too.
                if (myFollow) {
                    fragment.getSettingsKv().localKvStore.isShowAttentionIcon = false
                    fragment.getSettingsKv().localKvStore.isShowAttentionToast = false
                }
                val isShowAttentionIcon = fragment.getSettingsKv().localKvStore.isShowAttentionIcon
                fragment.binding.llAttentionIcon.visibility = if (isShowAttentionIcon) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                if (isShowAttentionIcon) {
                    // Any earlier animator is cancelled first, so repeated results never run two
                    // animations on the same view.
                    fragment.animator?.cancel()
                    // Mode 1 is ValueAnimator.RESTART and a count of -1 is INFINITE. Each 2 s
                    // cycle slides the icon 20 px left and back.
                    val animator = ObjectAnimator.ofFloat(fragment.binding.llAttentionIcon, View.TRANSLATION_X, 0f, -20f, 0f).apply {
                        repeatMode = 1
                        repeatCount = -1
                        interpolator = AccelerateDecelerateInterpolator()
                        duration = 2000L
                        start()
                    }
                    fragment.animator = animator
                    // The guide waits until the view lifecycle is resumed. It stops early when no
                    // tab fragment is current.
                    fragment.viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                        val selectedFragMent = fragment.getCurrentTabFragment() ?: return@launchWhenResumed
                        val currentTabBlockFragment = fragment.getCurrentTabFragment()
                        val ensureSelectedTab = currentTabBlockFragment?.operateViewModel?.articleList?.value?.first
                        val blockList = if (currentTabBlockFragment != null) {
                            currentTabBlockFragment.operateViewModel.articleList.value?.second
                        } else {
                            null
                        }
                        // The tab counts as empty only when its article list state carries a
                        // non-empty message and no blocks.
                        val isEmptyData =
                            if ((ensureSelectedTab?.message) != null && ensureSelectedTab?.message!!.isNotEmpty()) {
                                blockList.isNullOrEmpty()
                            } else false
                        CircleRefreshHelper.guideFollowAction(
                            pullRefreshRoot = fragment.binding.refreshLayout,
                            appBarLayout = fragment.binding.appBarLayout,
                            view = fragment.binding.llAttentionIcon,
                            recyclerView = selectedFragMent.recyclerView,
                            isEmptyData = isEmptyData,
                        )
                    }
                } else {
                    // When the icon is hidden, any running shake animation is stopped.
                    val animator = fragment.animator
                    if (animator != null) {
                        animator.cancel()
                    }
                }
            }else {
                fragment.binding.llAttentionIcon.visibility = View.GONE
            }
            val circleBlockFragment = fragment.getCurrentTabFragment()
            if (circleBlockFragment != null) {
                val relevantGameList = circleBlockFragment.operateViewModel.articleList.value
                // The same message-without-blocks condition as above makes the current tab show
                // its own load-failed view.
                if (relevantGameList != null && !relevantGameList.first.message.isNullOrEmpty() && relevantGameList.second.isNullOrEmpty()) {
                    circleBlockFragment.getLoadingView().showLoadingFailed()
                }
            }
            fragment.binding.loadingStateView.hide()
        } else {
            // A null result picks the page state from connectivity: no network when offline, load
            // failed otherwise.
            if (AppContext.isNetworkAvailable()) {
                fragment.binding.loadingStateView.showLoadingFailed()
            } else {
                fragment.binding.loadingStateView.showNoNetwork()
            }
        }
    }
}
