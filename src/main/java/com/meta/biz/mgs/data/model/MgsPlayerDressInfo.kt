/*
 * Immutable dress entry with an image, a key and a member-exclusive flag, none nullable.
 */
package com.meta.biz.mgs.data.model

data class MgsPlayerDressInfo(
    val dressImage: String,
    val key: String,
    val memberExclusive:Boolean,
)
