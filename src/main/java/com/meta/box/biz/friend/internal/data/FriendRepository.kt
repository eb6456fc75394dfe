/*
 * Connects friend features to a remote FriendApi and to a key-value store reached through
 * localCache.mmkv. Each remote call runs inside ResultResolver.resolve, which returns a DataResult
 * to the caller. Local lists are saved as Gson JSON under keys built from a user uuid.
 * deleteFriends and getFriendListFromLocal share "key_friend_list_$uuid", and updateBlockList and
 * getFollowListFromLocal share "key_follow_list_$uuid". Reads and writes of those lists switch to
 * Dispatchers.IO, while getCachedFriends writes on the caller's thread.
 */
package com.meta.box.biz.friend.internal.data

import com.google.gson.reflect.TypeToken
import com.meta.box.biz.friend.model.DataResult
import com.meta.box.biz.friend.model.FriendInfo
import com.meta.box.biz.friend.model.FriendRequestInfo
import com.meta.box.biz.friend.model.PagingDataResult
import app.error2.AppException
import friend.FriendApi
import friend.FriendStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.resolver.GsonHolder
import app.resolver.ResultResolver

/**
 * 好友功能数据仓库类：远程 API (api) + 本地缓存 (localCache)。
 */
class FriendRepository(
    @JvmField val api: FriendApi,
    @JvmField val localCache: FriendStorage
) {

    /**
     * Sends the id to api.deleteFriend under the "friendId" key.
     */
    suspend fun blockFriend(friendId: String): DataResult<Boolean> = ResultResolver.resolve {
        api.deleteFriend(mapOf("friendId" to friendId))
    }

    // 申请添加一个好友
    suspend fun sendAddFriendRequest(
        userId: String,
        gamePackageName: String,
        remark: String,
        type: String,
    ): DataResult<Boolean> {
        // The remark goes out under "reason" and the type under "tagType".
        val params = mapOf(
            "friendId" to userId,
            "gamePackageName" to gamePackageName,
            "reason" to remark,
            "tagType" to type,
        )
        return ResultResolver.resolve { api.addFriend(params) }
    }

    // 从本地缓存读取好友列表
    suspend fun getFriendListFromLocal(uuid: String): DataResult<List<FriendInfo>> =
        withContext(Dispatchers.IO) {
            // runCatching turns any failure in reading or parsing into null. A missing key gives a
            // null JSON string, which Gson parses to null.
            val cacheResult = runCatching {
                val key = "key_friend_list_$uuid"
                val mmkv = localCache.mmkv
                val localListJson = mmkv.getString(key, null)
                GsonHolder.gson.fromJson<List<FriendInfo>>(
                    localListJson,
                    object : TypeToken<List<FriendInfo>>() {}.type,
                )
            }.getOrNull()
            // An empty cached list is reported as an error, the same as a missing or unreadable
            // one.
            if (!cacheResult.isNullOrEmpty()) {
                DataResult.success(cacheResult)
            } else {
                DataResult.error(AppException("Failed to load friend list local cache", null))
            }
        }

    // 从本地缓存读取关注列表
    suspend fun getFollowListFromLocal(uuid: String): DataResult<HashSet<String>> =
        withContext(Dispatchers.IO) {
            // The key is built from the same prefix that updateBlockList writes to.
            val cacheResult = runCatching {
                val key = "key_follow_list_$uuid"
                val mmkv = localCache.mmkv
                val localListJson = mmkv.getString(key, null)
                GsonHolder.gson.fromJson<HashSet<String>>(
                    localListJson,
                    object : TypeToken<HashSet<String>>() {}.type,
                )
            }.getOrNull()
            // An empty set counts as a failure, the same as an absent or unparsable value.
            if (!cacheResult.isNullOrEmpty()) {
                DataResult.success(cacheResult)
            } else {
                DataResult.error(AppException("Failed to load friend list local cache", null))
            }
        }

    suspend fun fetchFriendCount(page: Int): DataResult<PagingDataResult<FriendRequestInfo>> {
        // The page size is fixed at 50, and only the page number comes from the caller.
        return ResultResolver.resolve { api.queryFriendRequestList(page, 50) }
    }

    suspend fun disAgreeFriendRequest(friendId: String): DataResult<Boolean> {
        return ResultResolver.resolve {
            api.denyFriendRequest(mapOf("friendId" to friendId))
        }
    }

    suspend fun agreeFriendRequest(friendId: String): DataResult<Boolean> {
        return ResultResolver.resolve {
            api.applyFriend(mapOf("friendId" to friendId))
        }
    }

    // 更新未读的申请数量的缓存
    fun getCachedFriends(
        count: Int,
        currentUserUUID: String,
    ): DataResult<Boolean> {
        // The uuid is appended with no separator. For example, uuid "u1" gives
        // "key_friend_unread_request_count_prefixu1".
        val key = "key_friend_unread_request_count_prefix$currentUserUUID"
        // The store is written synchronously, and the method then always returns success.
        localCache.mmkv.putInt(key, count)
        return DataResult.success(true)
    }

    // 同步拿到所有未读的点击申请数量
    suspend fun syncFriendData(): DataResult<Int> =
        ResultResolver.resolve { api.queryUnreadCount() }

    // 将关注列表写入本地缓存
    suspend fun updateBlockList(
        uuid: String,
        followList: HashSet<String>,
    ): DataResult<Boolean> = withContext(Dispatchers.IO) {
        // Serialises the whole set, which replaces whatever was stored for this uuid.
        localCache.mmkv.putString("key_follow_list_$uuid", GsonHolder.gson.toJson(followList))
        DataResult.success(true)
    }

    // 将好友列表写入本地缓存
    suspend fun deleteFriends(
        uuid: String,
        friendList: ArrayList<FriendInfo>,
    ): DataResult<Boolean> = withContext(Dispatchers.IO) {
        // Overwrites the full cached list for this uuid with the given list.
        localCache.mmkv.putString("key_friend_list_$uuid", GsonHolder.gson.toJson(friendList))
        DataResult.success(true)
    }

    // 分页请求关注关系列表
    suspend fun queryFriendPage(
        pageSize: Int,
        rollId: Long?,
    ) = ResultResolver.resolve {
        // Every value is passed as a string. A null rollId goes into the map as a null value
        // rather than being left out.
        api.queryRelation(
            mapOf(
                "relationType" to "FOLLOW",
                "rollId" to rollId?.toString(),
                "limit" to pageSize.toString(),
            )
        )
    }

    /**
     * 修改好友的备注
     */
    suspend fun submitFeedback(
        id: String,
        feedback: String,
    ): DataResult<Boolean> = ResultResolver.resolve {
        // Sends the id as "friendId" and the text as "remark" to api.addRemark.
        api.addRemark(mapOf("friendId" to id, "remark" to feedback))
    }

    // 将所有的好友请求都全部标记为处理完毕
    suspend fun refreshRelation(): DataResult<Boolean> =
        ResultResolver.resolve { api.clearUnreadCount() }

    // 分页拿到推荐好友的信息
    suspend fun queryRecommendFriends(
        page: Int,
        pageSize: Int,
    ): DataResult<PagingDataResult<FriendInfo>> = ResultResolver.resolve {
        // Passes page and pageSize unchanged to api.queryFriendList.
        api.queryFriendList(page, pageSize)
    }

}
