/*
 * Builds the settings list once, when the view model is created, from a feature flag and a stored
 * value. The Mavericks factory in the companion gets the storage holder from Koin. updateState
 * lets outside code apply reducers to the state.
 */
package com.meta.box.ui.setting

import android.content.ComponentCallbacks
import com.airbnb.mvrx.ViewModelContext
import com.meta.box.data.interactor.MetaKvHolder
import com.meta.box.data.model.settings.SettingItem
import com.meta.box.data.model.settings.ToggleSettingItem
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.core.BaseMavericksViewModel
import com.meta.box.ui.core.KoinViewModelFactory
import org.koin.android.ext.android.get

class CommonSettingsViewModel(
        initialState: CommonSettingsState,
        val settingsProvider: MetaKvHolder
) : BaseMavericksViewModel<CommonSettingsState>(initialState) {

    companion object : KoinViewModelFactory<CommonSettingsViewModel, CommonSettingsState>() {
        override fun ComponentCallbacks.create(
            viewModelContext: ViewModelContext,
            state: CommonSettingsState
        ): CommonSettingsViewModel {
            // get() resolves the MetaKvHolder from Koin.
            return CommonSettingsViewModel(state, get())
        }
    }

    init {
        val items = arrayListOf<SettingItem>().apply {
            // When the flag is off, no row is added and the list stays empty.
            if (PandoraToggle.isOpenWifiAutoDownloadGame) {
                // If nothing is stored under this key, the default is true.
                val wifiAutoResumeGameDownload = settingsProvider.getSetting("wifi_auto_resume_game_download", true)
                add(ToggleSettingItem(
                        "wifi_auto_resume_game_download",
                        "开启后，在WIFI状态下自动下载游戏",
                        wifiAutoResumeGameDownload
                ))
            }
        }
        // The whole items list is replaced in one state update.
        setState { copy(items = items) }
    }

    /** setState is protected in Mavericks; the toggle callback (ToggleSettingLambda) updates through this. */
    fun updateState(reducer: CommonSettingsState.() -> CommonSettingsState) = setState(reducer)
}
