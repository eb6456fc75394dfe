/*
 * Reads the current account's newest-friend list from local settings by uuid and parses it with
 * Gson into a DataResult.
 */
package com.meta.box.data.repository

import com.meta.box.data.base.DataResult
import com.meta.box.util.GsonUtil
import app.repository.MetaApiKvHolder

fun MetaApiKvHolder.getNewestFriendWithStateFromLocal(): DataResult<List<Friend>?> {
    val settingsKvHolder = metaKV.settingsKV
    val uuid = metaKV.accountStore.uuid
    return settingsKvHolder
        .getNewestFriendList(uuid)
        .let { GsonUtil.gsonSafeParseCollection<List<Friend>>(it) }
        .let { if (it.isNullOrEmpty()) DataResult.error("Empty") else DataResult.success(it) }
}
