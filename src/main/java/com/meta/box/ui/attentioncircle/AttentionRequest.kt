/*
 * Carries a resource id, a resource type (default 5) and an opinion value.
 */
package com.meta.box.ui.attentioncircle

import androidx.annotation.Keep

@Keep
data class AttentionRequest(
    val resId: String,
    val resType: Int = 5,
    val opinion: Int,
)
