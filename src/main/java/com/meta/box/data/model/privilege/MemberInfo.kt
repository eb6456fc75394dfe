/*
 * Holds one membership record; only type and extra can be reassigned after construction.
 */
package com.meta.box.data.model.privilege

data class MemberInfo(
    val status: Int,
    var type: Int,
    val startTime: Long,
    val endTime: Long,
    val level: Int,
    var extra: ExtraInfo?
)
