/*
 * Reports a video click event carrying the fragment's creator flag, its works count and the
 * video's unique code.
 */
package com.meta.box.ui.editor.creatorcenter.home

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.RalroVikConfig
import okhttp3.internal.toLongOrDefault

class VideoItemReporter(private val fragment: CreatorCenterFragment) :
    Function1<RalroVikConfig, Unit> {
    override fun invoke(config: RalroVikConfig) {
        val isCreator = fragment.isCreator
        val worksNum = fragment.worksCount
        // A unique code that does not parse as a long, such as "abc", is reported as 0.
        val videoUniqueCode = config.uniqueCode.toLongOrDefault(0L)
        EventTracker.trackWithPairs(
            EventCatalog.CREATOR_CENTER_VIDEO_CLICK,
            "ifcreator" to isCreator,
            "worksnum" to worksNum,
            "videouniquecode" to videoUniqueCode
        )
    }
}
