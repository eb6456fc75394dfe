/*
 * Implements the subscribe-detail callback by routing each user action through the shared
 * AppraiseDelegate's fragment, view models and optional sub-delegates. Most actions run inside
 * launchWhenResumed on the fragment's view lifecycle scope. They therefore wait until the view is
 * resumed and are dropped if that lifecycle is destroyed first. Actions that need a signed-in user
 * check ensureLoggedIn first and stop on false. The welfare, dismiss and goSubscribeBank actions
 * act at once through nullable delegate members or a view model, with no coroutine.
 */
package app.detail.callbacks

import android.net.Uri
import android.os.Bundle
import android.webkit.URLUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.appraise.AppraiseReplyPublishDialog
import app.valvolor.GameCoverAdapter
import logging.Logger2
import app.navigation.CommunityNav
import app.navigation.WebNavigator
import app.util6.ToastUtil2
import app.util6.WebViewUtils
import com.meta.box.R
import com.meta.box.data.model.appraise.AppraiseReplyPublishBundle
import com.meta.box.data.model.appraise.GameAppraiseData
import com.meta.box.data.model.community.CircleArticleFeedInfo
import com.meta.box.data.model.game.GameCoverInfo
import com.meta.box.data.model.game.GameVideoInfoRec
import com.meta.box.data.model.subscribe.ResUrlInfo
import com.meta.box.data.model.welfare.WelfareInfo
import com.meta.box.ui.detail.base.GameDetailCoverVideoPlayerController
import com.meta.box.ui.detail.preview.ImgPreDialogFragment
import com.meta.box.util.extension.showToast
import deeplink.MetaDeepLink
import deeplink.SchemeJumpUtil2

class SubscribeDetailActionCallbackImpl(
    private val delegate: AppraiseDelegate
) : SubscribeDetailCallback {

    /**
     * Builds the previewable image URL list from the adapter data, leaving out video entries and
     * entries whose url is null or empty, then opens the preview at the clicked item's index in
     * that filtered list. For example, data [image a, video, image b] with a click on b gives list
     * [a, b] and showPosition 1. The item at the given position is cast to GameCoverInfo.
     */
    override fun showItem(adapter: GameCoverAdapter, position: Int) {
        delegate.fragment.viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            val item = adapter.getItem(position) as GameCoverInfo
            val list = adapter.data.filterIsInstance<GameCoverInfo>().filter {
                it !is GameVideoInfoRec && it.url.isNullOrEmpty().not()
            }.map {
                // The preceding filter kept only non-empty urls, so this non-null assertion holds.
                it.url!!
            }.toTypedArray()
            // The lookup is by url, so duplicate urls resolve to the first match. A clicked video
            // whose url is not among the images yields -1, and nothing is shown.
            val showPosition = list.indexOf(item.url)
            if (showPosition != -1) {
                ImgPreDialogFragment.show(delegate.fragment.requireActivity(), list, showPosition, false)
            }
        }
    }

    /**
     * Requires delegate.coverVideoController to be set before this is called; a null value throws
     * NullPointerException.
     */
    override fun getCoverVideoPlayer(): GameDetailCoverVideoPlayerController {
        return delegate.coverVideoController!!
    }

    /**
     * Opens the publish_game_appraise destination with the game id as the Long argument "gameId",
     * and only when ensureLoggedIn returns true.
     */
    override fun goCircleMain(gameId: Long) {
        delegate.fragment.viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            if (delegate.ensureLoggedIn()) {
                delegate.fragment.findNavController().navigate(
                    R.id.publish_game_appraise,
                    Bundle().apply { putLong("gameId", gameId) },
                    null
                )
            }
        }
    }

    /**
     * Hands the shared delegate to goSubscribeBankPage once the view is resumed.
     */
    override fun refresh() {
        delegate.fragment.viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            goSubscribeBankPage(delegate)
        }
    }

    /**
     * Returns silently if the user is not logged in or no user info has loaded yet.
     */
    override fun showAppraise(data: GameAppraiseData) {
        delegate.fragment.viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            if (delegate.ensureLoggedIn().not()) {
                return@launchWhenResumed
            }
            val userInfo = delegate.interactor.userInfoData.value ?: return@launchWhenResumed
            // The bundle is placed on the view model before the dialog is launched. Missing uuid,
            // nickname or avatar values fall back to empty strings, and the two unset fields stay
            // null.
            delegate.appraiseDetailViewModel.publishBundle = AppraiseReplyPublishBundle(
                userInfo.uuid ?: "",
                userInfo.nickname ?: "",
                userInfo.avatar ?: "",
                data.commentId,
                null,
                null,
                data.nickname
            )
            AppraiseReplyPublishDialog.Launcher(delegate.fragment) { success, _ ->
                if (success) {
                    // The success toast shows only when the dialog reports success; a failure
                    // shows nothing.
                    delegate.fragment.showToast("回复成功")
                }
            }
        }
    }

    /**
     * Picks a route by URL kind. http or https URLs open as an in-app web page, app scheme links
     * go through the scheme jump parser, and anything else is only logged.
     */
    override fun showTitle(url: String) {
        delegate.fragment.viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            if (URLUtil.isNetworkUrl(url)) {
                WebNavigator.openWebPage(delegate.fragment, url = url)
            } else if (WebViewUtils.isAppSchemeLink(url)) {
                SchemeJumpUtil2.parseUriAndJump(
                    delegate.fragment.requireActivity(),
                    delegate.fragment,
                    Uri.parse(url),
                    null
                )
            } else {
                Logger2.w("not support schema url")
            }
        }
    }

    /**
     * Forwards to the welfare listener with source tag "2"; the action is ignored if the welfare
     * delegate or its listener is null.
     */
    override fun showWelfareItem(welfareInfo: WelfareInfo, position: Int) {
        delegate.welfareDelegate?.welfareListener?.onWelfareAction(welfareInfo, position, "2")
    }

    /**
     * Uses the same "2" tag and null handling as showWelfareItem, but reports a click rather than
     * an action.
     */
    override fun showWelfareDetail(welfareInfo: WelfareInfo, position: Int) {
        delegate.welfareDelegate?.welfareListener?.onWelfareClick(welfareInfo, position, "2")
    }

    /**
     * Does nothing when router is null.
     */
    override fun showResUrl(resUrlInfo: ResUrlInfo) {
        resUrlInfo.router?.let { router ->
            delegate.fragment.viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                if (router.startsWith("http://", true) || router.startsWith("https", true)) {
                    WebNavigator.openWebPage(delegate.fragment, "", router)
                } else {
                    // The callback runs only when the deep link cannot be handled. It logs the
                    // router and shows the low-version tip string.
                    MetaDeepLink.handle(
                        activity = delegate.fragment.requireActivity(),
                        fragment = delegate.fragment,
                        data = Uri.parse(router),
                        callback = {
                            Logger2.d("无法通过DeepLink进行跳转， %s", router)
                            ToastUtil2.showToastIfNotEmpty(
                                delegate.fragment.requireContext().getString(R.string.low_app_version_tips)
                            )
                        }
                    )
                }
            }
        }
    }

    /**
     * Opens the TelleVio page with source "subscribe_detail" and the given url once the view is
     * resumed.
     */
    override fun goUrl(url: String) {
        delegate.fragment.viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            CommunityNav.openTelleVio(delegate.fragment, "subscribe_detail", url)
        }
    }

    /**
     * Invokes the optional inOutProvider and does nothing when it is null.
     */
    override fun dismiss() {
        delegate.inOutProvider?.invoke()
    }

    override fun goArticleDetail(articleFeedInfo: CircleArticleFeedInfo) {
        delegate.fragment.viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            // Passes the delegate and article info to goArticleDetailPage once the view is
            // resumed.
            goArticleDetailPage(delegate, articleFeedInfo)
        }
    }

    override fun goGameDetail(gameId: Long) {
        delegate.fragment.viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            // Passes the game id to goCircleMainPage once the view is resumed.
            goCircleMainPage(delegate, gameId)
        }
    }

    override fun goSubscribeBank() {
        // Runs immediately by marking the appraise page visible through the view model.
        delegate.appraiseViewModel.updateAppraisePageVisible(true)
    }
}
