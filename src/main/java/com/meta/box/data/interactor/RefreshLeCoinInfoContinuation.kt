/*
 * Fetches the user's share coin info and, when a result succeeds with data and a uuid is known,
 * stores it in the misc KV as JSON under a per-uuid key. The JSON is a one-entry map keyed by
 * today's date key, and it replaces the previous entry. Every result's data, including null from a
 * failure, is then posted to the live data.
 */
package com.meta.box.data.interactor

import com.meta.box.data.model.share.ShareLeCoinInfo
import com.meta.box.util.GsonUtil
import logging.Logger2
import app.util6.TimeFormatter

suspend fun ShareLeCoinInteractor.refreshLeCoinInfo() {
    repository.getAppShareLeCoinInfo().collect {
        if (it.isSuccess && it.data != null) {
            Logger2.i("保存缓存 uuid====${accountInteractor.userInfoData.value?.uuid}")
            accountInteractor.getUserUuid()?.let { uuid ->
                val userModelMap = mutableMapOf<String, ShareLeCoinInfo>()
                userModelMap[TimeFormatter.getDateKey()] = it.data!!
                metaKV.miscKv.mmkv.putString(
                    "key_app_share_lecoin_info$uuid",
                    GsonUtil.safeToJson(userModelMap, "")
                )
            }
        }
        shareLeCoinInfoLiveData.postValue(it.data)
    }
}
