/*
 * Describes a titled zone with a description and an optional game list.
 */
package com.meta.box.data.model.community

data class UgcZoneResult(
    val title: String = "",
    val desc: String = "",
    val list: MutableList<TsGameResult>? = null,
)
