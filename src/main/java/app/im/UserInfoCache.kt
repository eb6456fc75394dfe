package app.im

import com.ly123.tes.mgs.metacloud.model.UserInfo
import java.util.concurrent.ConcurrentHashMap

/**
 * The chat screens' users by id: name, portrait and dress as the IM pages draw them. Entries come
 * from the user look-ups (friend info, simple user info); the signed-in user's own entry is set when
 * their dress is loaded.
 */
object UserInfoCache {
    private val userInfoMap = ConcurrentHashMap<String, UserInfo>()

    /** The signed-in user as the chat pages show them, or null before it is known. */
    @JvmStatic
    var currentUserInfo: UserInfo? = null

    @JvmStatic
    fun getUserInfoMap(): ConcurrentHashMap<String, UserInfo> = userInfoMap

    /** The cached user with this id, or null for a null or unknown id. */
    @JvmStatic
    fun getUserInfo(userId: String?): UserInfo? = userId?.let { userInfoMap[it] }
}
