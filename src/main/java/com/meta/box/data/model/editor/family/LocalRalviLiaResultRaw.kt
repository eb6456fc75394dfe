/*
 * Holds a flat raw result whose request fields toFormedInfo regroups into a LocalRalviLiaResult.
 */
package com.meta.box.data.model.editor.family

/**
 * 本地接口图片结果返回
 */
data class LocalRalviLiaResultRaw(
    val code: Int,
    val errorMsg: String?,
    val ralviLiaPath: String? = null,
    val myUuId: String?,
    val matchId: String?,
    val childId: String?,
    val otherType: Int
) {
    /**
     * A null id becomes an empty string, so requestInfo is never null here, even though the result
     * type allows null.
     */
    fun toFormedInfo(): LocalRalviLiaResult {
        return LocalRalviLiaResult(
            code = code,
            errorMsg = errorMsg,
            ralviLiaPath = ralviLiaPath,
            requestInfo = LocalRalviLiaRequest(
                myUuId = myUuId ?: "",
                matchId = matchId ?: "",
                childId = childId ?: "",
                otherType = otherType
            )
        )
    }
}
