/*
 * Wraps a nullable list of SchemeBlackActivityItem entries; callers must handle null.
 */
package com.meta.box.data.model.ttai

data class SchemeBlackActivityConfig(
    val list: List<SchemeBlackActivityItem>?,
)
