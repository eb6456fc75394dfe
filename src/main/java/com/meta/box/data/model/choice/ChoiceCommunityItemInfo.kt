/*
 * Community item with fixed content fields, plus post or circle detail that is assigned later.
 */
package com.meta.box.data.model.choice

import com.meta.box.data.model.community.CircleArticleFeedInfo

class ChoiceCommunityItemInfo(
    val id: String = "",
    val title: String = "",
    val description: String = "",
    val type: Int = 64,
    val imageUrl: String = "",
    var router: String? = null,
    var packageName: String = "",
    val contentId: String = ""
) {
    /**
     * Both detail fields start null and are set only after construction.
     */
    var postDetail: CircleArticleFeedInfo? = null

    var circleDetail: SimplePrireNixInfo? = null

}
