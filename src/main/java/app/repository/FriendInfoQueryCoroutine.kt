/*
 * Queries friend info for extern, sending false when isFriend is null.
 */
package app.repository

/**
 * 查询好友信息
 */
suspend fun friendInfoQueryCoroutine(
    holder: MetaApiKvHolder,
    extern: String,
    isFriend: Boolean?
): Any? {
    return holder.metaApi.queryFriendInfo(
        extern,
        isFriend ?: false
    )
}
