package com.meta.box.data.interactor

import android.content.Context
import com.meta.box.data.model.share.ShareLeCoinInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.kv.MetaKVStore
import app.util6.AppraiseLiveData
import app.util6.TimeFormatter
import app.data.api.MetaApiService

class ShareLeCoinInteractor(
    val appContext: Context,
    val repository: MetaApiService,
    val accountInteractor: AccountInteractor,
    val ttaiInteractor: TTaiInteractor,
    val metaKV: MetaKVStore
) {
    var pendingToken: String? = null

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val shareLeCoinInfoLiveData = AppraiseLiveData<ShareLeCoinInfo>()
    /**
     * Same instance as shareLeCoinInfoLiveData, so observers of either see the same posts.
     */
    val shareLeCoinInfoLiveDataPublic: AppraiseLiveData<ShareLeCoinInfo> = shareLeCoinInfoLiveData

    init {
        val accountObserver = SwitchObserver3(this, 0)
        // observeForever ignores lifecycles, so userInfoData keeps this observer, and through it
        // this instance, until removed.
        accountInteractor.userInfoData.observeForever(accountObserver)
    }

    /**
     * The main screen came back: the clipboard is checked for a shared code (ClipboardCheckTask).
     */
    fun onResume() {
        scope.launch {
            ClipboardCheckTask(this@ShareLeCoinInteractor, null).invokeSuspend(Unit)
        }
    }

    /**
     * True while the share dialog may still be shown to this user today: the time it was last
     * shown (which the dialog stores per user) lies before today. False with no user.
     */
    fun isShareLeShowedToday(): Boolean {
        val uuid = accountInteractor.getUserUuid() ?: return false
        val lastShown = metaKV.miscKv.mmkv.getLong("key_app_share_lecoin$uuid", 0L)
        return lastShown < TimeFormatter.getTodayStartMillis()
    }

    /**
     * Whether this user has used the dialog's join button (the dialog stores it per user).
     */
    fun isShareLeCoinJoined(): Boolean {
        val uuid = accountInteractor.getUserUuid() ?: return false
        return metaKV.miscKv.mmkv.getBoolean("key_app_share_lecoin_join_$uuid", false)
    }
}
