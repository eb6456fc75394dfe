package usersync

import com.meta.box.data.model.MetaUserInfo
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Hands the signed-in user's info, after each login or update, to the listeners that keep a copy
 * of it.
 */
object UserInfoSync {
    val listeners = CopyOnWriteArrayList<(MetaUserInfo?) -> Unit>()

    fun sync(metaUserInfo: MetaUserInfo?) {
        listeners.forEach { it(metaUserInfo) }
    }
}
