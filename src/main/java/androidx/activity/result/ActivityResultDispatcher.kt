/*
 * Routes callbacks from many listener types through one class, so a single object can serve as an
 * activity result callback, list and banner listener, refresh and load-more listener, tab
 * configurer, ad-load callback, file visitor or download cleanup hook. Each callback casts
 * [target] to the type its branch needs and calls into it. Where a method has several branches,
 * [type] chooses the branch; methods with a single branch ignore [type]. The object holds no state
 * besides the two constructor values. A [target] that does not match the chosen branch fails at
 * the cast with a ClassCastException.
 */
package androidx.activity.result

import app.community.comment.HomepageArticleFragment
import app.community.comment.LoadCommentsCoroutine
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import android.view.View
import ads.bidding.AdLoader
import ads.bidding.AdLoader2
import app.editor.tab.EditorSquareFragment
import com.google.android.material.tabs.TabLayout
import com.meta.android.bobtail.ui.helper.BaseBusinessHandler
import com.meta.android.bobtail.util.IntentUtil
import com.meta.box.R
import com.meta.box.data.model.RalroVikConfig
import com.meta.box.data.model.appraise.AppraiseReply
import com.meta.box.ui.accountsetting.VerifyCodeFragment
import com.meta.box.ui.community.main.PrireNixMainFragment
import com.meta.box.ui.detail.appraise.detail.AppraiseDetailDialog
import com.meta.box.ui.developer.DeveloperEnvFragment
import com.meta.box.ui.dialog.SimpleSelectTxtDialogFragment
import com.meta.box.ui.editor.creatorcenter.home.CreatorCenterFragment
import com.meta.box.ui.im.stranger.StrangerConversationListFragment
import com.meta.box.ui.mgs.message.MgsFloatMessageTabRoom
import com.meta.box.ui.recommend.RecommendFragment
import com.meta.box.ui.view.MNPasswordEditText
import com.meta.p4n.a3.p4n_c2e_s4w.b2e.file.callback.FileVisitor
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.DownloadTask
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadCacheCleanup
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.youth.banner.listener.OnBannerListener
import lorveno.AbsMetaAd
import app.parental.RecentGameFragment
import app.parental.getRecentGameListData
import java.io.File
import app.stranger.conversation.StrangerRefreshAction
import kotlinx.coroutines.launch
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.home.SurveyListCoroutine
import app.viewbinding.ViewTabCircleBlockBinding
import app.util6.AppContext
import app.util6.RalroVikHelper
import timber.log.Timber

/**
 * One callback object shared by several listener types; [type] picks the behaviour
 * and [target] is the object that behaviour works on.
 */
class ActivityResultDispatcher(
    val target: Any,
    val type: Int
) : ActivityResultCallback<Any?>,
    MNPasswordEditText.OnTextChangeListener,
    com.chad.library.adapter.base.listener.OnLoadMoreListener,
    com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy,
    com.chad.library.adapter.base.listener.OnItemChildLongClickListener,
    OnBannerListener<Any?>,
    com.scwang.smart.refresh.layout.listener.OnRefreshListener,
    AdLoader.LoadSuccessCallback,
    FileVisitor,
    IDownloadCacheCleanup,
    com.chad.library.adapter.base.listener.OnItemClickListener {

    /**
     * Ignores type; target must be an AdLoader2, and each successfully loaded ad is handed to its
     * pool.
     */
    override fun onSuccess2(ad: AbsMetaAd) {
        AdLoader2.addAdToPool(target as AdLoader2, ad)
    }

    override fun onLoadMore() {
        // Type 6 loads more homepage article comments; every other type is treated as the editor
        // square.
        when (type) {
            6 -> {
                val homepageCommentFragment = target as HomepageArticleFragment
                val viewModel = homepageCommentFragment.viewModel
                // The id last stored on the user view model decides whose homepage comments are
                // fetched; the coroutine runs in viewModelScope, so it is cancelled when that view
                // model is cleared.
                val otherUuid = (homepageCommentFragment.userViewModel).lastHomepageId
                viewModel.viewModelScope.launch { LoadCommentsCoroutine(false, viewModel, otherUuid)() }
            }
            else -> {
                target as EditorSquareFragment
                // Load-more is skipped while a pull-to-refresh is running, so the two loads never
                // overlap.
                if (!target.binding.refreshLayout.isRefreshing) {
                    target.editorMainViewModel.loadData(false)
                }
            }
        }
    }

    override fun onItemClick(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, v: View, position: Int) {
        // Type 0 is the select-text dialog; every other type is the floating message room.
        when (type) {
            0 -> {
                target as SimpleSelectTxtDialogFragment
                val item = (target.adapter).data[position]
                // The result code and picked text are set before dismissing, so they are in place
                // when the dialog closes; dismissAllowingStateLoss avoids the exception a plain
                // dismiss throws after state is saved.
                target.resultCode = 3
                target.selectTxt = item
                target.dismissAllowingStateLoss()
            }
            else -> {
                target as MgsFloatMessageTabRoom
                EventTracker.trackEvent(EventCatalog.MGS_FLOAT_MESSAGE_ITEM_CLICK)
                // The click event is tracked for every item, but the user click fires only for
                // messages whose extra type is exactly "text_room" and that carry an imUser; any
                // null along the way ends the click silently.
                target.messageAdapter.data[position].let {
                    it.mgsMessageExtra?.type?.let { messageType ->
                        if (messageType == "text_room") {
                            it.mgsMessageExtra?.imUser?.let { imUser ->
                                target.listener.onUserClick(imUser.id)
                            }
                        }
                    }
                }
            }
        }
    }

    // A long click on a reply's content (the dialog's addChildLongClickViewIds) opens that reply's menu.
    override fun onItemChildLongClick(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        target as AppraiseDetailDialog
        target.showReplyMenu(target.adapter.getItem(position) as AppraiseReply)
        // Returning true marks the long click as consumed.
        return true
    }

    override fun onTextChange(number: String, success: Boolean) {
        target as VerifyCodeFragment
        // The check only starts once the input reports success; it runs in the view lifecycle
        // scope, so it is cancelled if the view is destroyed first.
        if (success) {
            target.viewLifecycleOwner.lifecycleScope.launch {
                target.checkVerifyCode(number)
            }
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, i: Int) {
        target as PrireNixMainFragment
        // If the block tabs have no value yet, the tab is left without a custom view.
        val item = target.viewModel.blockTabs.value?.let {
            it[i]
        } ?: return
        val binding = ViewTabCircleBlockBinding.bind(
            target.layoutInflater.inflate(R.layout.view_tab_circle_block, null, false)
        )
        binding.tvTitle.text = item.title
        // The title colour is set only while the fragment is attached; with a null context the
        // default colour stays.
        target.context?.apply {
            binding.tvTitle.setTextColor(ContextCompat.getColor(this, R.color.color_1C1C1C))
        }
        // The tab's tag keeps the block item the tab was built from.
        tab.tag = item
        tab.customView = binding.root
    }

    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        // Only types 12 and 13 refresh anything.
        when (type) {
            12 -> {
                target as StrangerConversationListFragment
                (target.viewModel).dispatch(StrangerRefreshAction(target.viewModel, "0"))
            }
            13 -> {
                target as RecentGameFragment
                val viewModel = target.viewModel
                viewModel.viewModelScope.launch { viewModel.getRecentGameListData() }
            }
            // The RecommendFragment refresh (another version of that screen: setLoadMode, pageHelper)
            // stands in ActivityResultDispatcherUncalled; nothing creates this dispatcher for it.
            else -> Unit
        }
    }

    /**
     * Type 0 forwards the result to a caller-supplied lambda; any other type expects a
     * DeveloperEnvFragment.
     */
    override fun onActivityResult(result: Any?) {
        when (type) {
            // target is the caller's result lambda
            @Suppress("UNCHECKED_CAST")
            0 -> (target as (Any?) -> Unit)(result)
            else -> {
                target as DeveloperEnvFragment
                // The cast throws if the result is not an ActivityResult; the screen is refreshed
                // whatever the result code is.
                result as ActivityResult
                Timber.d("uninstall result:$result")
                target.viewModel.refresh()
            }
        }
    }

    override fun OnBannerClick(data: Any?, position: Int) {
        target as CreatorCenterFragment
        // Banner items that are not RalroVikConfig are ignored.
        if (data is RalroVikConfig) {
            val bundle = bundleOf(
                "videoPlayAnalyticsFrom" to "\u521b\u4f5c\u8005\u4e2d\u5fc3-\u6d3b\u52a8\u5e7f\u573a"
            )
            // The bundle carries the analytics source for the jump; the tracked name is "event"
            // plus uniqueCode, so a uniqueCode of "abc" gives "eventabc".
            app.util6.RalroVikHelper.jump(target, data, 0, bundle)
            CreatorCenterFragment.trackCreatorButtonClick("event" + data.uniqueCode)
        }
    }

    /**
     * Each visited file is appended to the target list in visit order; nothing removes duplicates.
     */
    @Suppress("UNCHECKED_CAST")
    override fun on(file: File) {
        (target as MutableList<File>).add(file)
    }

    /**
     * Cleanup is delegated entirely to the target DownloadTask.
     */
    override fun cleanup() {
        (target as DownloadTask).cleanupTempFile()
    }

}
