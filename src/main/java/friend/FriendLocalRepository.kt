package friend

import app.api.ApiService
import app.kv.MetaKVStore
import app.repository.FriendListSaveTask
import com.meta.box.biz.friend.model.FriendInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The app's own store of the friend list: the newest list is kept per account in the settings KV,
 * beside the friend API the app calls itself.
 */
class FriendLocalRepository(val metaApi: ApiService, val metaKV: MetaKVStore) {

    /** Saves [friends] as the newest friend list of the signed-in account. */
    suspend fun syncFriends(friends: List<FriendInfo>): Result<Unit> = withContext(Dispatchers.IO) {
        FriendListSaveTask(this@FriendLocalRepository, friends).run()
    }
}
