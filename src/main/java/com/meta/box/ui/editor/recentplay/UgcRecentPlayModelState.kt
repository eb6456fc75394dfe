/*
 * Screen state: refresh holds the first-page load, loadMore the paging status, toastMsg a pending
 * message and page the current page.
 */
package com.meta.box.ui.editor.recentplay

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.meta.box.data.model.game.ugc.UgcRecentPlayInfo
import app.util6.KeyProvider
import app.ui.epoxy.LoadMoreState

data class UgcRecentPlayModelState(val refresh: Async<List<UgcRecentPlayInfo>> = Uninitialized,
                                   val loadMore: Async<LoadMoreState> = Uninitialized,
                                   val toastMsg: KeyProvider = KeyProvider.Constants.emptyKey,
                                   val page: Int = 1
) : MavericksState {

    /**
     * Empty whenever refresh carries no value.
     */
    val list: List<UgcRecentPlayInfo> = refresh() ?: emptyList()
}
