/*
 * A search keyword with its id, redirect string and integer weight.
 */
package com.meta.box.data.model.search

data class SearchTag(
    val id: Long,
    val keyword: String,
    val redirect: String,
    val weight: Int,
)
