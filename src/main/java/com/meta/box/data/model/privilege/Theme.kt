package com.meta.box.data.model.privilege

/**
 * 权益主题
 */
data class Theme(
    var bottom: String?,
    var indexTop: String?,
    var indexPlay: String?,
    var indexSpace: String?,
    var myTop: String?,
    var indexLastPlay: String?,
)
