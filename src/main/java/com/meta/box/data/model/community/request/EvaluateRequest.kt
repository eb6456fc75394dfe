/*
 * Carries a resource id, its resource type and an integer like flag.
 */
package com.meta.box.data.model.community.request

data class EvaluateRequest(
    val resId: String,
    val isLike: Int,
    val resType: String,
)
