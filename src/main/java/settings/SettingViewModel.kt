/*
 * Holds the privacy and recommendation settings for the settings screen and persists changes when
 * the view model is cleared. For a logged-in account, init loads the privacy switches from the
 * server, falls back to the local store on failure, and signals completion through privacyLoaded.
 * The saved* fields carry the current values that listeners edit, while recentGamePlayShow and
 * followerShow keep the loaded baseline; onCleared writes back only when the two differ.
 */
package settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.api.MetaApiService
import app.kv.MetaKVStore
import app.util6.AppraiseLiveData
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.H5PageConfigInteractor
import com.meta.box.data.model.account.PrivacySwitch
import com.meta.box.data.model.event.RecommendToggleEvent
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SettingViewModel(
    val repository: MetaApiService,
    val h5PageConfigInteractor: H5PageConfigInteractor,
    accountInteractor: AccountInteractor,
    val metaKV: MetaKVStore
) : ViewModel() {

    val privacyLoaded = MutableLiveData<Boolean>()
    val privacyLoadedLiveData = privacyLoaded

    val errorMessage = AppraiseLiveData<String>()
    val errorMessageLiveData = errorMessage

    var savedRecentGamePlayShow = true
    var savedFollowerShow = true
    var recentGamePlayShow = savedRecentGamePlayShow
    var followerShow = savedFollowerShow
    /**
     * Snapshot taken at construction; onCleared compares it with the store to detect a change made
     * on this screen.
     */
    val initialRecommendToggle = metaKV.localSettingsStore.isAdRecommendToggleOn()

    init {
        if (accountInteractor.isLoggedIn()) {
            viewModelScope.launch {
                val result = repository.getPrivacySwitch()
                if (result.isSuccess && result.data != null) {
                    val privacySwitch = result.data as PrivacySwitch
                    // Missing server values default to on, and both pairs are set equal so that a
                    // fresh load counts as unchanged.
                    savedRecentGamePlayShow = privacySwitch.recentGamePlayShowSwitch ?: true
                    savedFollowerShow = privacySwitch.followerShowSwitch ?: true
                    recentGamePlayShow = savedRecentGamePlayShow
                    followerShow = savedFollowerShow
                } else {
                    recentGamePlayShow = metaKV.localSettingsStore.privacyRecentActivity.also {
                        savedRecentGamePlayShow = it
                    }
                    followerShow = metaKV.localSettingsStore.privacyUserRelation.also {
                        savedFollowerShow = it
                    }
                    errorMessage.postValue(result.message)
                }
                // Posted after either branch, but never for logged-out users.
                privacyLoaded.postValue(true)
            }
        }
    }

    override fun onCleared() {
        val wasOn = initialRecommendToggle
        val isOn = metaKV.localSettingsStore.isAdRecommendToggleOn()
        if (wasOn != isOn) {
            org.greenrobot.eventbus.EventBus.getDefault().post(RecommendToggleEvent())
        }
        val recentPlayChanged = recentGamePlayShow != savedRecentGamePlayShow
        val followerChanged = followerShow != savedFollowerShow
        // For example, recent-play loads as true and the user switches it off;
        // savedRecentGamePlayShow is now false and differs, so both values are written locally and
        // sent to the server.
        if (recentPlayChanged || followerChanged) {
            metaKV.localSettingsStore.privacyRecentActivity = savedRecentGamePlayShow
            metaKV.localSettingsStore.privacyUserRelation = savedFollowerShow
            // viewModelScope is already cancelled during onCleared, so the upload runs in
            // GlobalScope to outlive this view model.
            GlobalScope.launch {
                repository.savePrivacySwitch(
                    savedFollowerShow,
                    savedRecentGamePlayShow
                )
            }
        }
    }
}
