/*
 * Keeps locally saved accounts as one JSON map from uuid to MetaLocalAccount under a single MMKV
 * string key. Each change reads the whole map through getUserMap, edits one entry and writes the
 * full map back as JSON. Nothing is cached, so every call parses the stored string again. A null
 * or empty uuid makes every method return early, or return null from queryUser.
 */
package com.meta.box.data.kv

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.meta.box.data.model.MetaLocalAccount
import com.meta.box.util.GsonUtil
import com.tencent.mmkv.MMKV
import timber.log.Timber

class LocalAccountKV(val mmkv: MMKV) : MetaKv {

    val gson: Gson = GsonUtil.gson

    override fun init() {

    }

    override fun getKv(): MMKV {
        return mmkv
    }

    /**
     * Only positive times overwrite the stored ones, so passing 0 keeps that dialog's current
     * value; for example (uuid, 500, 0) changes only dialogMineTime to 500. An unknown uuid writes
     * nothing.
     */
    fun updatePayedDialogShowTime(
        uuid: String?,
        dialogMineTime: Long = 0L,
        dialogHomeTime: Long = 0L,
    ) {
        Timber.tag("Local-AccountKV").d("updatePayedDialogShowTime uuid:$uuid dialogMineTime:$dialogMineTime dialogHomeTime:$dialogHomeTime")
        if (uuid.isNullOrEmpty()) {
            return
        }
        val userInfo = getUserMap()[uuid] ?: return
        if (dialogMineTime > 0) {
            userInfo.dialogMineTime = dialogMineTime
        }
        if (dialogHomeTime > 0) {
            userInfo.dialogHomeTime = dialogHomeTime
        }
        runCatching {
            // The map is read a second time and the edited entry is put into that fresh copy
            // before serializing; runCatching catches any serialization or write exception, so the
            // call still returns normally.
            val json = gson.toJson(getUserMap().apply {
                this[uuid] = userInfo
            })
            mmkv.putString("key_local_account_list", json)
        }
    }

    fun removeUser(uuid: String?) {
        Timber.tag("Local-AccountKV")
            .d("delUser uuid:$uuid")
        if (uuid.isNullOrEmpty()) {
            return
        }
        runCatching {
            // Removing an absent uuid leaves the map unchanged, but it is still written back.
            val json = gson.toJson(getUserMap().apply {
                remove(uuid)
            })
            mmkv.putString("key_local_account_list", json)
        }
    }

    /**
     * Builds a new mutable map on every call; a missing key, a JSON null or unparseable JSON all
     * give an empty map instead of throwing.
     */
    fun getUserMap(): MutableMap<String, MetaLocalAccount> {
        return runCatching {
            val json = mmkv.getString("key_local_account_list", null)
            gson.fromJson<MutableMap<String, MetaLocalAccount>?>(
                json,
                object : TypeToken<MutableMap<String, MetaLocalAccount>>() {}.type
            ) ?: mutableMapOf()
        }.getOrElse { mutableMapOf() }
    }

    fun invalidateToken(uuid: String?) {
        Timber.tag("Local-AccountKV").d("invalidateToken uuid:$uuid")
        if (uuid.isNullOrEmpty()) {
            return
        }
        val metaLocalAccount = getUserMap()[uuid] ?: return
        // The account stays in the list; only its token and updateTime are reset.
        metaLocalAccount.updateTime = 0L
        metaLocalAccount.token = ""
        runCatching {
            val json = gson.toJson(getUserMap().apply {
                this[uuid] = metaLocalAccount
            })
            mmkv.putString("key_local_account_list", json)
        }
    }

    fun queryUser(uuid: String?): MetaLocalAccount? {
        val user = if (uuid.isNullOrEmpty()) null else getUserMap()[uuid]
        Timber.tag("Local-AccountKV").d("queryUser uuid:$uuid $user")
        return user
    }

}
