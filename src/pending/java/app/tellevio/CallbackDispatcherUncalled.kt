package app.tellevio

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultCallback
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import mirevo.RecentGamesFragment
import mirevo.RecentPlayLoadDataCoroutine
import callback.ActionCallback
import app.ui.click.DispatchClickListener
import cn.shuzilm.core.Listener
import com.meta.android.bobtail.ui.activity.DispatchingClickListener
import com.meta.box.R
import com.meta.box.data.model.RalroVikConfig
import com.meta.box.data.model.event.SmidEvent
import com.meta.box.ui.community.homepage.TelleVioFragment
import com.meta.box.ui.community.profile.EditProfileFragment
import com.meta.box.ui.detail.ugc.UgcCommentPublishBottomDialog
import com.meta.box.ui.developer.DeveloperEnvFragment
import com.meta.box.ui.developer.migrate.MigrateLocalDraftFragment
import com.meta.box.ui.editor.creatorcenter.post.SelectUgcWorkFragment
import com.meta.box.ui.editor.photo.group.GroupPhotoFragment
import com.meta.box.ui.im.SystemMessageDetailFragment
import com.meta.box.ui.view.richeditor.RichEditText
import com.meta.box.ui.view.richeditor.RichUtils
import com.meta.box.util.extension.setPaddingsPartial
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.youth.banner.listener.OnBannerListener
import app.developer.InstallApkByUriLauncher
import app.editor.rename.EditorLocalRefreshCoroutine
import editor.create.EditorCreateTemplateFragment
import app.elvotec.CpEventBus
import app.home.game.HomeTabGameFragment
import app.home.game.HotGameRequestCoroutine
import app.home.game.RequestOnlineDataJob
import java.util.regex.Pattern
import keyboard.HeightChangeListener
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import loadmore.LoadMoreListener
import logging.Logger2
import app.ugc.selectwork.LoadMoreAction
import conversation.MessageDetailLoadMoreContinuation
import home.solrerix.HomeTabSolreRixFragment
import home.solrerix.LoadGameMoreCoroutine
import app.util6.KeyboardHeightMonitor
import app.util6.SmidManager
import app.util6.SmidGenerator
import app.util6.RalroVikHelper
import app.webview.FileChooserWebChromeClient

/*
 * The faces of CallbackDispatcher that nothing creates it for (load-more dispatch, city picker
 * buttons, keyboard height, refresh layouts, rich-text selection). Only the banner click, the
 * SMID listener and the activity result are used. Kept here unchanged, out of the build.
 */
internal class CallbackDispatcherUncalled(
    private val target: Any,
    private val kind: Int,
) : ActionCallback, LoadMoreListener, HeightChangeListener, KeyboardHeightMonitor.KeyboardHeightCallback,
    KeyboardHeightMonitor.AttachableView, SwipeRefreshLayout.OnRefreshListener, RichEditText.OnSelectionChangedListener {
    override fun dispatch() {
        // Unmatched kinds fall through to the HomeTabSolreRixFragment branch, so any other value
        // needs that target type.
        when (kind) {
            1 -> (target as RecentGamesFragment).run { val value = recentViewModelLazy.value; val otherUuid = (articleViewModelLazy.value as TelleVioViewModel).lastHomepageId; value.viewModelScope.launch(block = RecentPlayLoadDataCoroutine(false, value, otherUuid)) }
            // Loads more only when no search is running, no page is loading and the adapter shows
            // no empty view.
            7 -> (target as SelectUgcWorkFragment).run { if (!searchInProgress && !isLoadingMore && !resultAdapter.hasEmptyView()) viewModel.withState(LoadMoreAction(viewModel, searchKeyword, false)) }
            // Tab type 2 loads from the hot-game request; every other tab requests online data.
            9 -> (target as HomeTabGameFragment).run { val x = viewModel; if (x.tabType == 2) x.viewModelScope.launch(block = HotGameRequestCoroutine(false, x)) else x.viewModelScope.launch(block = RequestOnlineDataJob(false, x)) }
            // No further paging while the list is still empty.
            10 -> (target as SystemMessageDetailFragment).run { if (messageAdapter.items.isNotEmpty()) { val m = viewModel; m.viewModelScope.launch(block = MessageDetailLoadMoreContinuation(m, 20)) } }
            else -> (target as HomeTabSolreRixFragment).run { val c = viewModel; c.viewModelScope.launch(block = LoadGameMoreCoroutine(c)) }
        }
    }

    override fun bindCityPickerButtons(view: View) {
        val fragment = target as EditProfileFragment
        val tvCityFinish = view.findViewById<View>(R.id.tv_city_finish) as? TextView
        val tvCityCancel = view.findViewById<View>(R.id.tv_city_cancel) as? TextView
        tvCityFinish?.setOnClickListener(DispatchingClickListener(fragment, 6))
        tvCityCancel?.setOnClickListener(DispatchClickListener(fragment, 4))
    }

    /**
     * Heights above 200 count as an open keyboard. HarmonyOS pads the root's bottom instead of
     * moving it; elsewhere the root slides by marginDp23 over 100 ms and back to 0 when closed.
     */
    override fun onHeightChanged(height: Int) {
        val dialog = target as UgcCommentPublishBottomDialog
        if (dialog.isHarmonyOs) {
            dialog.binding.root.setPaddingsPartial(bottom = if (height > 200) height + dialog.marginDp20 else dialog.marginDp43)
        } else {
            dialog.binding.root.animate().setDuration(100L).translationY(if (height > 200) dialog.marginDp23 else 0F)
        }
    }

    override fun onRefreshLayout(layout: SmartRefreshLayout) {
        when (kind) {
            // Kind 0 reloads as a pull refresh; any other kind refreshes local drafts.
            0 -> (target as TelleVioFragment).reload(pullRefresh = true)
            else -> (target as MigrateLocalDraftFragment).run { val value = viewModel.value; value.viewModelScope.launch(block = EditorLocalRefreshCoroutine(value)) }
        }
    }

    override fun onChange(i: Int) {
        val richUtils = target as RichUtils
        RichUtils.handleSelectionChange(richUtils, i)
    }

    override fun onRefresh() {
        val fragment = target as GroupPhotoFragment
        fragment.viewModel.loadGroupPhotos(fragment.pageType2 ?: 2, true)
    }
}
