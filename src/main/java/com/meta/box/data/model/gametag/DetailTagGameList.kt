/*
 * The games listed under one tag; the list may be null.
 */
package com.meta.box.data.model.gametag

data class DetailTagGameList(
    val tagId: Long,
    val tagNameShow: String?,
    val list: List<TagGameItem>?
)
