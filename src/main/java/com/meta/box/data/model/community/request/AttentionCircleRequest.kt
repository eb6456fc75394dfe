package com.meta.box.data.model.community.request

/**
 * Follows (or stops following) a circle: attentionState is the action the caller asks for.
 */
data class AttentionCircleRequest(
    val circleId: String,
    val attentionState: Int,
)
