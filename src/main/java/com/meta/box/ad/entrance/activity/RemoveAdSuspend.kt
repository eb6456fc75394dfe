/*
 * Suspending helper that reports a shown reward for the activity's game package.
 */
package com.meta.box.ad.entrance.activity

import adfree.AdCallbackManager

/** 去除广告
 */
internal suspend fun removeAd(activity: InterModalAdActivity) {
    AdCallbackManager.InterModalGame.onShowReward(activity.gamePkg)
}
