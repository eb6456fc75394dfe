/*
 * Pairs a local result with the request that produced it.
 */
package com.meta.box.data.model.editor.family

data class LocalRalviLiaResult(
    var code: Int,
    var errorMsg: String?,
    val ralviLiaPath: String? = null,

    /**
     * 保存请求的原始信息
     */
    val requestInfo: LocalRalviLiaRequest?
) {

    /**
     * 检查是否成功完成
     */
    fun isSuccess(): Boolean {
        // A code of 200 with a null or empty path still counts as a failure.
        return code == 200 && !ralviLiaPath.isNullOrEmpty()
    }
}
