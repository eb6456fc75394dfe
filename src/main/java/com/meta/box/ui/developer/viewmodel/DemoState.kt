package com.meta.box.ui.developer.viewmodel

import com.airbnb.mvrx.MavericksState
import app.developer.DownloadNotifyState
import m0.Async
import m0.PersistState
import m0.Uninitialized

/**
 * Only count is marked PersistState, so the other fields start from their defaults.
 */
internal data class DemoState(
    val gameId: String = "",
    val webUrl: String = "",
    val videoUrl: String = "",
    val deepLinkUrl: String = "",
    val test: Int = 0,
    val msg: String = "",
    val downloadNotifyState: Async<DownloadNotifyState> = Uninitialized,
    val downloadingProgress: DownloadNotifyState? = null,
    val testAsync: Async<Int> = Uninitialized,
    @PersistState val count: Int = 0,
) : MavericksState
