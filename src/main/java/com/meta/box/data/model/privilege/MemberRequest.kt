/*
 * Lists the requested type codes; gameCode defaults to null when omitted.
 */
package com.meta.box.data.model.privilege

data class MemberRequest(
    val types: List<Int>,
    val gameCode: String? = null,
)
