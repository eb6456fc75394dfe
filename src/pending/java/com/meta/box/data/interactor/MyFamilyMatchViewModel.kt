package com.meta.box.data.interactor

import android.content.Context
import com.meta.box.data.model.share.ShareLeCoinInfo
import concurrency.JobFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kv.MetaKeyValueStore
import app.util6.AppraiseLiveData
import repository.GameRepository

class MyFamilyMatchViewModel(
    val appContext: Context,
    val repo: GameRepository,
    val accountInteractor: AccountInteractor,
    val ttaiInteractor: TTaiInteractor,
    val metaKV: MetaKeyValueStore
) {
    var pendingToken: String? = null

    val scope = CoroutineScope(JobFactory.create() + Dispatchers.IO)
    val shareLeCoinInfoLiveData = AppraiseLiveData<ShareLeCoinInfo>()
    /**
     * Same instance as shareLeCoinInfoLiveData, so observers of either see the same posts.
     */
    val shareLeCoinInfoLiveDataPublic: AppraiseLiveData<ShareLeCoinInfo> = shareLeCoinInfoLiveData

    init {
        val accountObserver = SwitchObserver3Global(this, 0)
        // observeForever ignores lifecycles, so userInfoData keeps this observer, and through it
        // this instance, until removed.
        accountInteractor.userInfoData.observeForever(accountObserver)
    }
}
