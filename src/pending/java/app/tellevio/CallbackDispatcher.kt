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

/**
 * One object serves many callback interfaces. Target must be the type each callback casts to, and
 * kind picks the branch where several targets share an interface; a mismatch throws
 * ClassCastException.
 */
internal class CallbackDispatcher(
    private val target: Any,
    private val kind: Int,
) : ActionCallback, LoadMoreListener, HeightChangeListener, KeyboardHeightMonitor.KeyboardHeightCallback,
    KeyboardHeightMonitor.AttachableView, Listener, ActivityResultCallback<Any?>, OnBannerListener<Any?>,
    SwipeRefreshLayout.OnRefreshListener, RichEditText.OnSelectionChangedListener {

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

    override fun handler(s: String?) {
        val reallyHasRecord = target as Ref.BooleanRef
        // Empty ids and ids made only of zeros are dropped without touching any state.
        if (!s.isNullOrEmpty() && !Pattern.compile("^0+$").matcher(s).matches()) {
            reallyHasRecord.element = false
            if (SmidManager.settingsRepo.deviceRiskKv.getSmId() != s) {
                // The count and event come before the write below, so before_id reports the stored
                // id rather than the new one.
                SmidManager.settingsRepo.deviceRiskKv.smidChangeTimes = SmidManager.settingsRepo.deviceRiskKv.smidChangeTimes + 1
                EventTracker.trackWithPairs(EventCatalog.smidChangeEvent, "number" to SmidManager.settingsRepo.deviceRiskKv.smidChangeTimes, "before_id" to SmidManager.settingsRepo.deviceRiskKv.getSmId().toString())
                SmidManager.settingsRepo.deviceRiskKv.getKv().putString("key_sm_id", s)
                SmidManager.userInteractor.smidChanged = true
            }
            // Storing, live data and the bus run for every usable id, even one equal to the stored
            // id.
            SmidManager.scope.launch { SmidGenerator.SmidStoreTask().store() }
            SmidManager.userInteractor.statusLiveData.postValue(s)
            CpEventBus.post(SmidEvent(s))
            Logger2.tag("jdoe_smid")
            Logger2.d(s)
        }
    }

    override fun onActivityResult(o: Any?) {
        when (kind) {
            4 -> (target as DeveloperEnvFragment).run { val uri = o as Uri?; Logger2.d("loadSdcardApk, uri:$uri"); showProgressDialog("Installing"); viewModel.withState(InstallApkByUriLauncher(viewModel, false, uri, requireContext())) }
            else -> (target as FileChooserWebChromeClient).run {
                val uri = o as Uri?
                Logger2.i("registerForActivityResult --- $uri")
                // A cancelled picker yields null; the callback still gets an empty array, then is
                // cleared so it is answered only once.
                fileCallback?.onReceiveValue(if (uri != null) arrayOf(uri) else arrayOf())
                fileCallback = null
            }
        }
    }

    override fun OnBannerClick(data: Any?, position: Int) {
        val fragment = target as EditorCreateTemplateFragment
        // Items of any other type are ignored; a null title is tracked as an empty string.
        if (data is RalroVikConfig) {
            EventTracker.trackWithPairs(EventCatalog.creatorBannerClick, "name" to (data.title ?: ""))
            RalroVikHelper.jump(fragment, data, 4752, bundleOf("videoPlayAnalyticsFrom" to "建造运营位"))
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
