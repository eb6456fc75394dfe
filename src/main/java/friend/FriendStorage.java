/*
 * Opens the MMKV key-value store named "id_friend_biz" for friend data; MMKV has to be initialized
 * before this constructor runs.
 */
package friend;

import com.tencent.mmkv.MMKV;

public final class FriendStorage {
    public final MMKV mmkv;

    public FriendStorage() {
        MMKV mmkv = MMKV.mmkvWithID("id_friend_biz");
        this.mmkv = mmkv;
    }
}
