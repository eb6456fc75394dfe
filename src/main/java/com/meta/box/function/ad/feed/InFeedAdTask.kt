/*
 * Describes one in-feed ad slot and its game info; the activity is held weakly, so a task never
 * keeps it alive.
 */
package com.meta.box.function.ad.feed

import android.app.Activity
import androidx.annotation.Keep
import com.meta.box.data.model.recommend.RecommendGameInfo
import java.lang.ref.WeakReference

@Keep
data class InFeedAdTask(
    val activityWeak: WeakReference<Activity>,
    val index: Int,
    val isReplace: Boolean = false,
    val info: RecommendGameInfo,
    var loadStatus: InFeedAdLoadStatus = InFeedAdLoadStatus.NONE,
    var ecpmPrice: Float = 0f,
)
