/*
 * Wraps a code, message and data response, treats code 0 as success, and converts a DataResult
 * into it.
 */
package com.meta.biz.mgs.data.model

open class MgsResult<T> {
    var code: Int = 0
    var message: String = ""
    var data: T? = null
    var packageName: String? = ""

    fun isSuccess() = code == 0
}

fun <I> DataResult<I>.toMgsResult(): MgsResult<I> {
    val mgsResult = MgsResult<I>()
    // A null code becomes 0, so the converted result reports success.
    mgsResult.code = this.getCode() ?: 0
    mgsResult.message = this.message ?: ""
    mgsResult.data = this.data
    return mgsResult
}
