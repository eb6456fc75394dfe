package app.kv

import com.tencent.mmkv.MMKV

/**
 * Holds one MMKV instance; FriendListSaveTask writes the newest friend list here per account.
 */
class SettingsKv(val mmkv: MMKV) {

    fun getNewestFriendList(uuid: String): String? {
        return mmkv.getString("key_newest_friend_list$uuid", null)
    }
}
