/*
 * Holds a flat result and regroups its request fields into a LocalChildResult with a nested
 * LocalChildRequest.
 */
package com.meta.box.data.model.editor.family

data class LocalChildResultRaw(
    val code: Int,
    val errorMsg: String?,
    val childBodyImagePath: String? = null,
    val childKey: String? = null,
    val myUuId: String?,
    val matchId: String?,
    val otherType: Int,
) {
    /**
     * A null myUuId or matchId becomes an empty string, so a request object is always built;
     * otherType passes through unchanged.
     */
    fun toFormedInfo(): LocalChildResult {
        return LocalChildResult(
            code = code,
            errorMsg = errorMsg,
            childBodyImagePath = childBodyImagePath,
            childKey = childKey,
            requestInfo = LocalChildRequest(
                myUuId = myUuId ?: "",
                matchId = matchId ?: "",
                otherType = otherType
            )
        )
    }
}
