/*
 * Routes clicks on child views inside list rows, choosing the behaviour by type. For type 0 it
 * reads the clicked MultiGameListData from the host's adapter and builds a ResIdBean carrying the
 * host's category and the game id. A download button click then runs the subscribe check before
 * the download click; an update button click starts the update. Each of these runs in a coroutine
 * on the host's view lifecycle scope. Other types handle the tvHandle button on SolsaNexShowInfo
 * rows by playing a sound and requesting a match through the host's view model.
 */
package app.multigame

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.meta.box.R
import com.meta.box.data.model.community.MultiGameListData
import com.meta.box.data.model.editor.family.SolsaNexShowInfo
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.ui.editor.photo.invite.SolsaNexFragment
import app.pandora.AppHelper
import app.ui.base.BaseFragment
import app.choice.tab.CircleSourceType
import app.dispatch.DownloadProgressHelper
import app.subscribe2.SubscribeLoginHelper
import kotlinx.coroutines.launch

/**
 * type 0 requires the host to be a BaseMultiGameFragment. Any other type casts the host to
 * SolsaNexFragment, so pairing a type with the wrong host throws ClassCastException.
 */
class ItemChildClickListener(
    val host: BaseFragment,
    val type: Int,
) : OnItemChildClickListener {

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        when (type) {
            0 -> {
                val fragment = host as BaseMultiGameFragment
                // The item is read from the fragment's own adapter, not the adapter argument, and
                // is cast unchecked.
                val item = fragment.adapter.getItem(position) as MultiGameListData
                // Built once per click and shared by the download and update branches.
                val newResIdBean = DownloadProgressHelper.newResIdBean(ResIdBean.Companion).setCategoryID(fragment.getCategoryId())
                        .setGameId(item.id.toString())
                when (view.id) {
                    R.id.dpn_download_game -> {
                        // Scoped to the view lifecycle, so the work is cancelled if the view is
                        // destroyed mid-flow.
                        fragment.viewLifecycleOwner.lifecycleScope.launch {
                            // Receives the button state captured at click time. The callback gets
                            // s, which gates tracking, and isNormal, which is reported inverted as
                            // subscribeResult.
                            SubscribeLoginHelper.handleSubscribeState(
                                fragment,
                                item.downloadButtonUIState,
                                sourceType = CircleSourceType.CIRCLE_MULTI_LIST,
                                extra = null
                            ) { s, isNormal ->
                                if (s) {
                                    AppHelper.trackSubscribeEvent(
                                        page = "游戏圈的多游戏列表",
                                        gameId = item.id,
                                        gameName = item.displayName ?: "",
                                        subscribeResult = !isNormal
                                    )
                                }
                                // The download click runs whether or not s is true, in its own
                                // coroutine, using the same captured state and ResIdBean.
                                fragment.viewLifecycleOwner.lifecycleScope.launch {
                                    fragment.gameStatusInteractorLazy.value.handleDownloadClick(
                                        fragment,
                                        item.id,
                                        item.downloadButtonUIState,
                                        newResIdBean
                                    )
                                }
                            }
                        }
                    }
                    R.id.dpn_update_game -> {
                        fragment.viewLifecycleOwner.lifecycleScope.launch {
                            // requireContext throws if the fragment has already detached when this
                            // coroutine runs.
                            fragment.gameStatusInteractorLazy.value.updateGame(
                                fragment.requireContext(),
                                item.id,
                                item.updateButtonUIState,
                                newResIdBean
                            )
                        }
                    }
                    else -> {}
                }
            }
            else -> {
                val fragment = host as SolsaNexFragment
                val item = fragment.adapter.getItem(position) as SolsaNexShowInfo
                when (view.id) {
                    R.id.tvHandle -> {
                        // The click sound is requested before the match.
                        fragment.interactorLazy.value.loadFamilyVoice("click.mp3")
                        // NPC rows use applyNpcFamilyMatch, which needs only the key; other rows
                        // also pass a context.
                        if (item.isNpc) {
                            fragment.viewModel.applyNpcFamilyMatch(item.targetKey)
                        } else {
                            fragment.viewModel.applyFamilyMatch(fragment.requireContext(), item.targetKey)
                        }
                    }
                }
            }
        }
    }

}
