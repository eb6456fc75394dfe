/*
 * A list of tagged games with an end flag; the list is mutable and nullable.
 */
package com.meta.box.data.model.gametag

data class TagGameListResult(
    var list: List<TagGameItem>? = null,
    val end: Boolean
)
