/*
 * Handles a tap on the publish-comment control by logging the click and requiring login. It then
 * opens the publish dialog for the current UGC item, with a result listener registered first.
 */
package com.meta.box.ui.detail.ugc

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.ugc.detail.PublishCommentRef

class PublishClickHandler(
    private val owner: UgcDetailFragmentV2
) : (View) -> Unit {

    override fun invoke(view: View) {
        if (!owner.hasView()) return

        EventTracker.trackWithPairs(EventCatalog.PUBLISH_COMMENT_CLICK,
            Pair("gameid", owner.getGameId()))

        // The click is logged before this check, so it counts even when login fails.
        if (!owner.ensureLoggedIn()) return

        val ugcId = owner.getUgcId()
        owner.setFragmentResultListener(
            "UgcCommentPublishDialog",
            PublishResultListener(owner, PublishCommentRef(owner)))

        UgcCommentPublishDialog()
            .apply { arguments = bundleOf("ugcId" to ugcId) }
            .show(owner.parentFragmentManager, "UgcCommentPublishDialog")
    }

}
