/*
 * Loads cached friends for the current uuid, stores them keyed by uuid, and then emits one change
 * event per friend.
 */
package app.friend

suspend fun FriendBiz.refreshFriendListFromCache(fromCache: Boolean) {
    if (!fromCache) return
    val uuid = this.uuidGetter.invoke()
    val cachedFriends = this.repository.getFriendListFromLocal(uuid).data ?: return
    // If two friends share a uuid, the later one wins.
    this.friendsState.value = cachedFriends.associateBy { it.uuid }
    cachedFriends.forEach { this.emitFriendChangedEvent(it) }
}
