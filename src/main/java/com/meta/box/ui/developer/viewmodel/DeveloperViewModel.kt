package com.meta.box.ui.developer.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.devtools.DevAction
import app.kv.MetaKVStore

/**
 * The developer screen: whether developer mode is unlocked, and the list of developer actions the
 * screen fills in.
 */
class DeveloperViewModel(val metaKV: MetaKVStore) : ViewModel() {

    private val mutableLockLiveData = MutableLiveData<Boolean>()

    /** True once developer mode is open: the lock field hides and the actions show. */
    val lockLiveData: LiveData<Boolean> = mutableLockLiveData

    /** The actions in the order they are shown; the screen appends to it and then posts it. */
    val actions = ArrayList<DevAction>()

    val mutableActionsLiveData = MutableLiveData<List<DevAction>>()

    val actionsLiveData: LiveData<List<DevAction>> = mutableActionsLiveData

    fun setDevInChange(open: Boolean) {
        mutableLockLiveData.value = open
    }

    /**
     * The secret code was typed: developer mode is stored as open under the toggle the page reads
     * (DeveloperFragment.loadFirstData) and the screen unlocks.
     */
    fun unlockDeveloperMode() {
        metaKV.gameStore.mmkv.putBoolean("meta_app_developer_toggle", true)
        mutableLockLiveData.postValue(true)
    }
}
