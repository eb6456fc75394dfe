/*
 * Forwards a bridge request to open a community page by type and id.
 */
package jsbridge

import app.navigation.CommunityNav
import kotlin.jvm.internal.Ref

internal fun goHomePageCoroutine(
    helper: JsBridgeHelper,
    type: String,
    id: String,
    requestCode: Ref.IntRef,
) {
    // Only the creator_rank type queues the follow_changed key on the fragment before navigating.
    if (type == "creator_rank") {
        helper.fragment.pendingKeys.add("follow_changed")
    }
    CommunityNav.openTelleVio(helper.fragment, type, id, requestCode.element)
}
