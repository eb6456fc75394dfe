/*
 * Immutable Mavericks state for the developer environment screen. Only envType must be given. The
 * items, msg and needCheckPd fields start empty or false, and each Async result starts as
 * Uninitialized until an operation sets it.
 */
package com.meta.box.ui.developer.viewmodel

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.meta.box.data.model.DevEnvType
import com.meta.box.data.model.DeveloperItem
import com.meta.box.data.model.LocalApk

data class DeveloperEnvViewModelState(
    val envType: DevEnvType,
    val items: List<DeveloperItem> = emptyList(),
    val msg: String = "",
    val needCheckPd: Boolean = false,
    val restart: Async<Pair<Boolean, Boolean>> = Uninitialized,
    val installedResult: Async<LocalApk> = Uninitialized,
    val uninstallResult: Async<LocalApk> = Uninitialized,
    val startGameResult: Async<LocalApk> = Uninitialized,
    val localInstalledList: Async<List<LocalApk>> = Uninitialized,
) : MavericksState
