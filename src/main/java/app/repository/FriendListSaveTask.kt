/*
 * Saves a friend list as Gson JSON in the settings MMKV store under a key scoped to the current
 * account.
 */
package app.repository

import friend.FriendLocalRepository
import app.kv.SettingsKv
import com.meta.box.biz.friend.model.FriendInfo
import com.meta.box.util.GsonUtil

class FriendListSaveTask(
    private val repository: FriendLocalRepository,
    private val friends: List<FriendInfo>
) {

    /**
     * Any throwable from reading the stores, serializing or writing is caught and returned as
     * Result.failure instead of being thrown.
     */
    fun run(): Result<Unit> {
        return try {
            val kv = repository.metaKV.settingsKV
            val acct = repository.metaKV.accountStore.uuid

            val gson = GsonUtil.gson
            val json = gson.toJson(friends)

            // The uuid is appended with no separator, so a uuid of "u1" gives the key
            // "key_newest_friend_listu1".
            val key = "key_newest_friend_list$acct"
            kv.mmkv.putString(key, json)
            Result.success(Unit)
        } catch (th: Throwable) {
            Result.failure(th)
        }
    }
}
