/*
 * Holds the statistics screen's three separately loaded values as Mavericks Async fields, each
 * starting Uninitialized: creator statistics, the work list and the load-more status.
 */
package com.meta.box.ui.editor.creatorcenter.stat

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.meta.box.data.model.editor.UgcCreatorStatistics
import com.meta.box.data.model.editor.UgcCreatorWork
import app.ui.epoxy.LoadMoreState

data class CreationStatisticsState(
    val statistics: Async<UgcCreatorStatistics> = Uninitialized,
    val list: Async<List<UgcCreatorWork>> = Uninitialized,
    val loadMore: Async<LoadMoreState> = Uninitialized,
) : MavericksState
