package com.meta.box.data.model

//关注列表
data class AttentionItem(
    var id: String? = null,
    var name: String? = null,
    var description: String? = null,
    var icon: String? = null,
    var bgUrl: String? = null,
    var feedCount: Long? = 0L,
    var newFeedCount: Long? = 0L,
    var circleId: String? = null,
    var follow: Boolean? = false
)
