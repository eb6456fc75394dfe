/*
 * Holds a required id plus optional dataType and value strings, all read-only.
 */
package com.meta.box.data.model.privilege

data class AdBlackInfo(
    val id: String,
    val dataType: String?,
    val value: String?
)
