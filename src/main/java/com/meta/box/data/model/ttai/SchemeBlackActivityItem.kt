/*
 * Pairs a nullable package name with a nullable blackActs list of strings.
 */
package com.meta.box.data.model.ttai

data class SchemeBlackActivityItem(
    val packageName: String?,
    val blackActs: List<String>?
)
