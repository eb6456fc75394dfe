/*
 * Pairs a feature name with optional JSON text; @Keep keeps shrinkers from removing or renaming
 * it.
 */
package com.meta.biz.mgs.data.model

import androidx.annotation.Keep

@Keep
class MgsGameNoticeEvent(
    val featureName: String,
    val jsonParam: String?
)
