/*
 * Wraps a single read-only, non-nullable integer field.
 */
package com.meta.box.data.model.privilege

data class ExtraInfo(
    // key数量
    val keyNum: Int
)
