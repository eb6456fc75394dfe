/*
 * Stores per-user settings in MMKV, each exposed as a property whose reads and writes go through a
 * KvDelegate for one key in the store returned by getKv. Most keys are fixed strings, and a few
 * embed uuid so that each user gets separate entries. The login token is the only value read from
 * two stores: it prefers mmkv and falls back to metaAppMmkv.
 */
package com.meta.box.data.kv

import com.tencent.mmkv.MMKV
import app.kv.BooleanKv
import app.kv.IntKv
import app.kv.KvDelegate
import app.kv.LongKv
import app.kv.StringKv

class UserKvStore(
    val mmkv: MMKV,
    val metaAppMmkv: MMKV,
) : MetaKv {
    fun clear() {
    }

    override fun getKv(): MMKV {
        return mmkv
    }

    /**
     * uuid must stay declared above the properties whose keys interpolate it, because those key
     * strings are built while the object is being constructed.
     */
    var uuid: String by KvDelegate("uuid", StringKv(getKv(), ""))

    var userInfo: String? by KvDelegate(
        "meta_user_info",
        StringKv(getKv(), null)
    )

    var newUser: Int by KvDelegate(
        "meta_new_user",
        IntKv(getKv(), -1)
    )

    var sessionId: String? by KvDelegate(
        "sessionId",
        StringKv(getKv(), null)
    )

    var doMainName: String? by KvDelegate(
        "domain_name", StringKv(getKv(), null)
    )

    /**
     * This key is built once, at construction, from the uuid stored at that moment, and the same
     * holds for melderexNick and unreadFriendRequestsCount. A later change to uuid does not move
     * these properties to new keys.
     */
    var melderexPic: String? by KvDelegate(
        "key_melderex_pic${uuid}", StringKv(getKv(), "")
    )

    var melderexNick: String? by KvDelegate(
        "key_melderex_nick${uuid}", StringKv(getKv(), "")
    )

    var sweet: Boolean by KvDelegate(
        "key_user_sweet", BooleanKv(getKv(), false)
    )

    var bitter: Boolean by KvDelegate(
        "key_user_bitter", BooleanKv(getKv(), false)
    )

    var hasLoginRecord: Boolean by KvDelegate(
        "key_has_login_record", BooleanKv(getKv(), false)
    )

    var oneKeyLoginLastDay: Long by KvDelegate(
        key = "key_one_key_login_last_day", value = LongKv(getKv(), 0L)
    )

    var oneKeyLoginTimes: Int by KvDelegate(
        key = "key_one_key_login_times", value = IntKv(getKv(), 0)
    )

    var hasOldAccountPromptShown: Boolean by KvDelegate(
        key = "has_old_account_prompt_shown", value = BooleanKv(getKv(), false)
    )

    var oldAccountPromptTimes: Int by KvDelegate(
        key = "old_account_prompt_times", value = IntKv(getKv(), 0)
    )

    var unreadFriendRequestsCount: Int by KvDelegate(
        "key_unread_friend_request_count_$uuid", IntKv(getKv(), 0)
    )

    /**
     * Which preload count the recommend feed's load-more uses: 0 the old one, any other the new
     * one. Nothing in the code stores another value yet.
     */
    var preloadType: Int by KvDelegate(
        value = IntKv(getKv(), 0)
    )

    var isGuestLogout by KvDelegate<Boolean>("key_user_is_guest_logout", BooleanKv(getKv(), false))

    var hasVisitCreatorCenter by KvDelegate<Boolean>(
        "key_visit_creator_center", BooleanKv(getKv(), false)
    )

    /**
     * mmkv 中没有有效值时, 读取 metaAppMmkv
     * 有可能返回 null
     */
    var loginToken: String?
        get() {
            // A null or blank value in mmkv falls through to metaAppMmkv, whose value is returned
            // unchanged. So after storing "" here the metaAppMmkv token is still returned, and
            // null comes back only when neither store has the key.
            return mmkv.getString("login_token", null)?.takeUnless { it.isBlank() }
                ?: metaAppMmkv.getString("login_token", null)
        }
        set(value) {
            // Only mmkv is written, so clearing the token here leaves the metaAppMmkv fallback
            // readable.
            mmkv.putString("login_token", value)
        }

    fun isPlayedGame(gameId: Long): Boolean {
        // This key is rebuilt on every call from the current uuid. For example, uuid "a1" and game
        // 42 give "key_user_is_played_game_prefix_a1_42".
        val mmkvKey = "key_user_is_played_game_prefix_" + "${uuid}_${gameId}"
        return mmkv.getBoolean(mmkvKey, false)
    }

    fun setPlayedGame(gameId: Long) {
        val mmkvKey = "key_user_is_played_game_prefix_" + "${uuid}_${gameId}"
        mmkv.putBoolean(mmkvKey, true)
    }

    override fun key(key: String): String {
        return super.key(key)
    }

}
