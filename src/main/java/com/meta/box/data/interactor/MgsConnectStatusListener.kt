/*
 * Passes IM connection events to the owning ImInteractor. It posts true or false to
 * connectedLiveData, and on connect it launches a user-info refresh in the owner's coroutine
 * scope.
 */
package com.meta.box.data.interactor

import com.ly123.tes.mgs.metacloud.IConnectStatusListener
import kotlinx.coroutines.launch
import timber.log.Timber

class MgsConnectStatusListener(
    private val owner: ImInteractor
) : IConnectStatusListener {
    override fun onConnected() {
        Timber.i("mgs_message IM 连接成功")
        owner.connectedLiveData.postValue(true)
        // Sets the pending flag and then checks it, so the refresh launches when the flag is still
        // set. It is cleared right after the launch.
        owner.pendingConnect.set(true)
        if (owner.pendingConnect.get()) {
            owner.coroutineScope().launch { RefreshUserInfoJob(owner)() }
            owner.pendingConnect.set(false)
        }
    }

    /**
     * A disconnect and an expired signature both post false, so observers cannot tell the two
     * apart from this value.
     */
    override fun onDisconnected(errorCode: Int, errorMessage: String) {
        Timber.i("mgs_message IM 连接失败 ErrCode:%s ErrMsg:%s", errorCode, errorMessage)
        owner.connectedLiveData.postValue(false)
    }

    override fun onUserSigExpired() {
        Timber.i("mgs_message IM Token失效")
        owner.connectedLiveData.postValue(false)
    }
}
