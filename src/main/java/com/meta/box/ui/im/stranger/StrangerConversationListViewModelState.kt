/*
 * Mavericks state for the stranger conversation list: the shown rows, the nextReq value passed to
 * the first refresh, the load-more request and the current paging status.
 */
package com.meta.box.ui.im.stranger

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.ly123.tes.mgs.metacloud.message.MetaConversation
import app.ui.epoxy.LoadMoreState
import app.result.LoadStatus

data class StrangerConversationListViewModelState(
    val refresh: List<MetaConversation> = listOf(),
    val nextReq: String = "0",
    val loadMore: Async<LoadMoreState> = Uninitialized,
    val pageableLoadStatus: LoadStatus = LoadStatus.RefreshStart,
) : MavericksState
