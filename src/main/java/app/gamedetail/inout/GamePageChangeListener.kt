/*
 * Reacts to each card the ViewPager2 selects by pointing the fragment's view model at the new game
 * and asking for more cards near the end of the list. Only when the position has changed does it
 * send exposure, entry and swipe events, then store the position in lastPosition. It then starts
 * playback through the player controller and reports operation and tag-game exposure for swipes.
 * Last, it tells updateDraggable whether the card's visible content can still scroll up.
 */
package app.gamedetail.inout

import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.SCROLL_STATE_SETTLING
import app.analytics.EventCatalog
import app.kv.MetaKVStore
import app.analytics.EventTracker
import app.ui.base.ViewBindingHolder
import app.viewbinding.GameDetailBriefBinding
import com.meta.box.function.analytics.resid.ResIdUtils
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.detail.inout.GameDetailInOutFragment
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/**
 * 游戏页面的变化事件
 */
class GamePageChangeListener(private val fragment: GameDetailInOutFragment) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        val gameInfo = fragment.currentGameInfo()
        // The tag-game exposure count restarts for every selected card, before the new game's
        // detail is refreshed.
        fragment.gameDetailViewModel.tagGameExposureCount = 0
        fragment.gameDetailViewModel.refreshGameDetail(gameInfo)
        fragment.gameDetailViewModel.selectGame(gameInfo.id)
        val adapter = fragment.adapter
        // 加载更多
        if (position > adapter.data.size - 3) {
            with(fragment.gameDetailViewModel) {
                viewModelScope.launch {
                    loadMoreCoroutine(
                        fragment.args.id,
                        fragment.args.packageName,
                        0,
                        null,
                    )
                }
            }
        }
        // 页面变化,统计卡片游戏.
        if (position != fragment.lastPosition) {
            // Selecting the same position again skips every event in this block, because
            // lastPosition is written only at its end.
            fragment.sendShowEvent()
            val entity = fragment.currentGameInfo()
            val reportGameExpose = buildMap {
                put("libra", "0")
                put("reqId", entity.reqId)
                put("reqCount", "1")
                put(
                    "isSpec",
                    if (GlobalContext.get().get<MetaKVStore>().localSettingsStore.isAdRecommendToggleOn()) {
                        entity.getIsSpec()
                    } else {
                        7
                    },
                )
                put("showTime", System.currentTimeMillis())
                put("gameId", entity.id)
                put("gPackageName", entity.packageName)
                putAll(ResIdUtils.buildReportParams(fragment.currentResIdBean(), false))
            }
            EventTracker.trackWithMap(EventCatalog.GAME_CARD_SHOW, reportGameExpose)
            if (entity.hasPrireNix()) {
                EventTracker.trackWithPairs(
                    EventCatalog.GAME_CIRCLE_ENTRY_SHOW,
                    "gameid" to entity.id,
                    "gamename" to entity.displayName.toString(),
                    "from" to "1",
                )
            }
            val materialEntity = fragment.currentGameInfo()
            val materialCode = materialEntity.materialCode
            // The material entry event is sent only for games with a non-empty material code.
            if (!materialCode.isNullOrEmpty()) {
                EventTracker.trackWithMap(
                    EventCatalog.MATERIAL_ENTRY_SHOW,
                    mapOf(
                        "detail_material_id" to materialEntity.materialCode,
                        "show_categoryid" to fragment.currentResIdBean().categoryID,
                        "gameid" to materialEntity.id,
                    ),
                )
            }
            // 反馈与投诉按钮
            if (PandoraToggle.isOpenGameDetailFeedbackEnter) {
                EventTracker.trackWithBuilder(EventCatalog.FEEDBACK_SHOW, TypeZeroParamSetter)
            }
            // 左右滑动切换.
            if (fragment.binding.pager2.scrollState == SCROLL_STATE_SETTLING) {
                // Play time for the card being left is the time since resumeTime. The clock
                // restarts here, so the next card is timed from now.
                val currentTime = System.currentTimeMillis()
                val reportPlayTime = currentTime - fragment.resumeTime
                fragment.resumeTime = currentTime
                fragment.sendPlayTimeEvent(reportPlayTime)
                // SCROLL_STATE_SETTLING is taken as a swipe. The event pairs the package the page
                // was opened with and the package of the card now shown.
                EventTracker.trackWithMap(
                    EventCatalog.GAME_SWIPE_SWITCH,
                    ResIdUtils.buildReportParams(fragment.currentResIdBean(), false).apply {
                        put("first_packagename", fragment.args.packageName)
                        put("gpackagename", fragment.currentGameInfo().packageName)
                    },
                )
            }
            fragment.lastPosition = position
        }
        val controller = fragment.playerController
        // Posting to the main handler runs playback after this callback returns rather than inside
        // it.
        controller.mainHandler.post { controller.playIfWifiConnected() }
        // 手动滑动时才上报曝光
        if (fragment.binding.pager2.scrollState == SCROLL_STATE_SETTLING) {
            gameInfo.gameAdditionInfo?.operationList?.forEach {
                fragment.onOperationItemShow(it)
            }
            gameInfo.gameAdditionInfo?.tsRecommendData?.list?.let {
                fragment.gameDetailViewModel.reportTagGameExposure(gameInfo.id, it)
            }
        }

        // The holder is null when the card has not been laid out yet, and intercept then stays
        // false.
        val holder = adapter.recyclerView.findViewHolderForAdapterPosition(position)
        val bindingHolder = holder as? ViewBindingHolder<GameDetailBriefBinding>

        var intercept = false
        bindingHolder?.let {
            val briefLayout = it.binding.briefLayout
            val welfareLayout = it.binding.welfareLayout
            // Only the visible one of the brief and welfare layouts decides; when neither is
            // visible there is no interception.
            intercept = if (briefLayout.visibility == View.VISIBLE) {
                briefLayout.canScrollUpFromTop()
            } else if (welfareLayout.visibility == View.VISIBLE) {
                welfareLayout.canScrollUpFromTop()
            } else {
                false
            }
        }
        fragment.updateDraggable(position, intercept)
    }
}
