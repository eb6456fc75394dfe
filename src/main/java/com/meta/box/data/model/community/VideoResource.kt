/*
 * Pairs a changeable video URL with a fixed resource id.
 */
package com.meta.box.data.model.community

data class VideoResource(
    var url: String,
    val resId: String
)
