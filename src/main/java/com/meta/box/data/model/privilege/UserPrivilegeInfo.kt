/*
 * Pairs a required list of ad strings with an optional end time that defaults to null.
 */
package com.meta.box.data.model.privilege

data class UserPrivilegeInfo(
    val adList: List<String>,
    var endTime: Long? = null,
)
