/*
 * Unpacks a chosen friend's uuid, name and avatar from a (requestKey, bundle) result and passes
 * them to the optional callback; the request key is not examined.
 */
package app.navigation

import android.os.Bundle

class MetaFriendShareAdapter(
    val onMetaFriendResult: ((
        uuid: String?,
        name: String?,
        avatar: String?,
    ) -> Unit)?
) : ((
    String,
    Bundle,
) -> Unit) {
    override fun invoke(
        requestKey: String,
        bundle: Bundle,
    ) {
        // getString returns null for a missing key, so each of the three values may be null on its
        // own; with a null callback the result is ignored.
        onMetaFriendResult?.invoke(
            bundle.getString(
                "game_detail_share_meta_friend_uuid"
            ),
            bundle.getString(
                "game_detail_share_meta_friend_name"
            ),
            bundle.getString(
                "game_detail_share_meta_friend_avatar"
            )
        )
    }
}
