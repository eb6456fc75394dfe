/*
 * Mavericks state for the developer demo screen, with input URLs, a message, download progress as
 * both an async result and a nullable snapshot, and counters.
 */
package com.meta.box.ui.developer.viewmodel

import com.airbnb.mvrx.MavericksState
import app.developer.DownloadNotifyState
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.PersistState
import com.airbnb.mvrx.Uninitialized

data class DemoState(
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
