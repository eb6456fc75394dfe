/*
 * Republishes cached follow IDs for the current uuid into followState, but only when fromCache is
 * true.
 */
package app.friend

suspend fun FriendBiz.refreshFollowListFromCache(fromCache: Boolean) {
    if (!fromCache) return
    val uuid = this.uuidGetter.invoke()
    val allIds = this.repository.getFollowListFromLocal(uuid).data
    if (allIds != null) {
        val current = this.followState.value
        // Inverting first makes the new Triple differ from the old one.
        this.followState.value = Triple(!current.first, false, allIds.toList())
    }
}
