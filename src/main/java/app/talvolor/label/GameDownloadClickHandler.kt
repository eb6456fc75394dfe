/*
 * Handles child-view clicks in the label game list, and only the download button reacts. The
 * item's state first goes through SubscribeLoginHelper.handleSubscribeState. Its callback may
 * record a subscribe event and then launches a coroutine in the ViewModel's scope. That coroutine
 * caches the item, builds a ResIdBean and settles on a status, refreshing it when the item has
 * none. It then either updates the game or hands it to handlePlay.
 */
package app.talvolor.label

import android.view.View
import androidx.lifecycle.viewModelScope
import app.choice.tab.CircleSourceType
import app.subscribe2.SubscribeLoginHelper
import com.meta.box.R
import com.meta.box.data.model.choice.ChoiceGameInfo
import com.meta.box.data.model.game.Identity
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.ui.talvolor.label.LabelGameSetFragment
import kotlinx.coroutines.launch
import com.chad.library.adapter.base.BaseQuickAdapter
import timber.log.Timber

class GameDownloadClickHandler(private val fragment: LabelGameSetFragment) : Function3<BaseQuickAdapter<*, *>, View, Int, Unit> {

    override fun invoke(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // An out-of-range position gives null from getOrNull, so the click is ignored.
        val item = adapter.data.getOrNull(position) as ChoiceGameInfo? ?: return
        if (view.id == R.id.dpn_download_game) {
            // The callback gets two flags: whether a subscription happened, and whether it was
            // silent.
            SubscribeLoginHelper.handleSubscribeState(fragment, item.uiState, CircleSourceType.EDITORS_LABEL_GAME_SET, null) { subscribe, silentSubscribe ->
                if (subscribe) {
                    // The event is only recorded when subscribe is true; the last argument is the
                    // inverse of silentSubscribe, and a missing display name is sent as an empty
                    // string.
                    app.pandora.AppHelper.trackSubscribeEvent("12", item.id, item.displayName ?: "", silentSubscribe.not())
                }
                val viewModel = fragment.viewModel
                val gameStatusInteractor = viewModel.gameStatusInteractor
                // viewModelScope is cancelled when the ViewModel is cleared, not when the
                // fragment's view is destroyed.
                viewModel.viewModelScope.launch {
                    // The item is cached under Identity(id, packageName) before its status is
                    // resolved.
                    viewModel.gameInfoCache.put(Identity(item.id, item.packageName), item)
                    // For example, a tapped item at position 3 in a type-1 set gets category 5703,
                    // param1 3 and param2 1.
                    val newResIdBean = ResIdBean().setCategoryID(if (viewModel.type == 1) 5703 else 5704).setGameId("${item.id}").setParam1(position).setParam2(1)
                    // Without a known state, refresh it first and then read it back
                    val status = item.uiState ?: run {
                        gameStatusInteractor.refreshGameStatus(item.id, item.packageName)
                        gameStatusInteractor.getGameStatus(item.id, item.packageName)
                    }
                    // A null status, or one without extra, counts as not an update.
                    val isUpdate = status?.extra?.isUpdate == true
                    Timber.d("onPlayButtonClicked status:$status isUpdate:$isUpdate")
                    if (isUpdate) {
                        // If the fragment is no longer attached its context is null, and the
                        // update is dropped without any message.
                        val context = fragment.context ?: return@launch
                        gameStatusInteractor.updateGame(context, item.id, status, newResIdBean)
                    } else {
                        gameStatusInteractor.handlePlay(fragment, item.id, status, newResIdBean)
                    }
                }
            }
        }
    }
}
