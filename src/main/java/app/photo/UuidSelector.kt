/*
 * Maps a user info to its uuid, which may be null.
 */
package app.photo

import com.meta.box.data.model.MetaUserInfo

internal object UuidSelector : (MetaUserInfo) -> String? {
    override fun invoke(it: MetaUserInfo): String? {
        return it.uuid
    }
}
